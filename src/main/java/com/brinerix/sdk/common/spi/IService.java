package com.brinerix.sdk.common.spi;

/**
 * Marker for implementations that ModuleManager finds through META-INF/services.
 */
public interface IService {
}
