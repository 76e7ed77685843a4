/*
 * Resolves service implementations for an interface. On first request, or when reload is asked, it
 * discovers them through ServiceLoaderHelper and stores the set in the shared ServiceCache under
 * the interface name. It then returns the first implementation whose ServiceVariant matches the
 * requested variant. Cache writes happen under ServiceCache.LOCK, while reads go straight to the
 * concurrent map. It also holds the application context, set once by the host.
 */
package com.brinerix.sdk.common.module;

import android.content.Context;
import android.text.TextUtils;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.common.spi.IService;
import com.brinerix.sdk.common.spi.ServiceVariant;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ModuleManager {
    public static final ModuleManager instance = new ModuleManager();
    public Context appContext; // Application Context

    public static ModuleManager getInstance() {
        return instance;
    }

    public <T extends IService> T getService(Class<T> api) {
        return getService(api, false, "default");
    }

    public <T extends IService> T getService(Class<T> api, boolean reload) {
        return getService(api, reload, "default");
    }

    @SuppressWarnings("unchecked")
    public <T extends IService> T getService(Class<T> api, boolean reload, String variant) {
        // A null or empty variant falls back to default, the same value given below to
        // implementations with no annotation.
        if (TextUtils.isEmpty(variant)) variant = "default";

        ServiceCache serviceCache = ServiceCache.instance;
        boolean exists = serviceCache.services.containsKey(api.getName());

        // 强制重新装载
        if (reload) {
            // Reload replaces the cached set; if discovery finds nothing, the old entry stays in
            // place.
            synchronized (ServiceCache.LOCK) {
                // 通过 resources 装载 api
                Set<IService> services = ServiceLoaderHelper.loadServices(api);
                if (services == null) {
                    BeesLog.e("Service: " + api.getName() + "装载失败！");
                } else {
                    serviceCache.services.put(api.getName(), services);
                }
            }
        } else if (!exists) {
            synchronized (ServiceCache.LOCK) {
                // Checked again under the lock so that two threads missing the cache together load
                // only once. A failed load caches nothing, so later calls retry discovery.
                if (!serviceCache.services.containsKey(api.getName())) {
                    // 通过 resources 装载 api
                    Set<IService> services = ServiceLoaderHelper.loadServices(api);
                    if (services == null) {
                        BeesLog.e("Service: " + api.getName() + "装载失败！");
                    } else {
                        serviceCache.services.put(api.getName(), services);
                    }
                }
            }
        }

        // 获取 variant 对应的 service
        Set<IService> set = serviceCache.services.get(api.getName());
        // Iterates a copy of the set in its discovery order, so the first matching implementation
        // wins, and null is returned when none matches.
        List<IService> list = set != null ? new ArrayList<IService>(set) : new ArrayList<IService>();
        T service = null;
        for (IService ele : list) {
            ServiceVariant ann = ele.getClass().getAnnotation(ServiceVariant.class);
            String annVariant = ann == null ? "default" : ann.variant();
            if (variant.equals(annVariant)) {
                service = (T) ele;
                break;
            }
        }
        if (service == null) {
            BeesLog.i("Service " + api.getName() + " 的 variant " + variant + " 没找到！");
        }

        // 返回结果
        if (service != null) {
            BeesLog.i("Get internal service: "
                    + api.getName() + " -> " + service.getClass().getName() + "@" + service.hashCode());
        } else {
            BeesLog.i("Get internal service: " + api.getName() + " -> null");
        }
        return service;
    }

    @SuppressWarnings("unchecked")
    public IService getService(String classOfApi, boolean reload, String variant) {
        if (TextUtils.isEmpty(variant)) variant = "default";
        Class<?> clz;
        try {
            clz = Class.forName(classOfApi);
            // Any Throwable while resolving the class or loading its services is logged and turned
            // into null; the cast is unchecked, so the class is not verified as an IService here.
            return getService((Class<? extends IService>) clz, reload, variant);
        }catch (Throwable th){
            BeesLog.i("API 定义类：" + classOfApi + " 找不到，error: " + th.getMessage());
            BeesLog.e(th);
            return null;
        }

    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        // Only the first non-null context is kept, converted to its application context; later
        // calls are ignored.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
