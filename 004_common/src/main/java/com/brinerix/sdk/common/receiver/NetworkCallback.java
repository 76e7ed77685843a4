package com.brinerix.sdk.common.receiver;

/**
 * Declares no methods.
 */
public interface NetworkCallback {
}
