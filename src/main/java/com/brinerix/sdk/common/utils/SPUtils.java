/*
 * Caches one wrapper per preferences name in a static map and offers string reads, string writes
 * and clearing on it.
 */
package com.brinerix.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One SharedPreferences file per name.
 */
public final class SPUtils {
    private static final Map<String, SPUtils> instances = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(Context context, String name, int mode) {
        sp = context.getSharedPreferences(name, mode);
    }

    /**
     * Synchronized so two threads can't create two wrappers for one name. The name alone is the
     * key, so a later call with another mode gets the first wrapper and its mode is ignored.
     */
    public static synchronized SPUtils getInstance(Context context, String name, int mode) {
        SPUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(context, name, mode);
            instances.put(name, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        // commit writes on the calling thread and its result is dropped; apply returns at once and
        // writes in the background.
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
