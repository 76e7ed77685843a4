/*
 * Discovers implementations of an interface through java.util.ServiceLoader and returns them as a
 * set in discovery order, or null when none are found.
 */
package com.brinerix.sdk.common.module;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.common.spi.IService;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.ServiceLoader;

// 通过 ServiceLoader 装载 service 实现，未发现时返回 null
public abstract class ServiceLoaderHelper {
    public static LinkedHashSet<IService> loadServices(Class<?> api) {
        BeesLog.i("正在通过 resource 装载 service: " + api.getName());
        // Providers are created while iterating, and each is cast to IService, so a provider that
        // is not one throws ClassCastException out of this method.
        Iterator<?> it = ServiceLoader.load(api).iterator();
        LinkedHashSet<IService> serviceRegistry = new LinkedHashSet<>();
        while (it.hasNext()) {
            serviceRegistry.add((IService) it.next());
        }
        if (serviceRegistry.isEmpty()) {
            BeesLog.e("通过 resources 没有发现服务: " + api.getName() +" ！");
        } else {
            BeesLog.i("通过 resources 装载服务: " + api.getName() +" 成功！");
            BeesLog.i("发现 service 的实现列表：");
            for (IService ele : serviceRegistry) {
                BeesLog.i("\t\t" + ele.getClass().getCanonicalName());
            }
        }
        // Returns null rather than an empty set when nothing is found; ModuleManager then leaves
        // its cache unchanged.
        return serviceRegistry.isEmpty() ? null : serviceRegistry;
    }
}
