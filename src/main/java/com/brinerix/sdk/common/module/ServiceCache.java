/*
 * Process-wide holder of discovered service sets keyed by interface name, together with the shared
 * lock that ModuleManager takes before writing them.
 */
package com.brinerix.sdk.common.module;

import com.brinerix.sdk.common.spi.IService;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// 按接口类名缓存已装载的 service 实现
public final class ServiceCache {
    public static final ServiceCache instance = new ServiceCache();
    public static final Object LOCK = new Object();
    public final ConcurrentHashMap<String, Set<IService>> services;

    ServiceCache() {
        services = new ConcurrentHashMap<>();
    }
}
