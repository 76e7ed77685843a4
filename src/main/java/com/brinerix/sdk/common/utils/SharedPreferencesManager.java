/*
 * Keeps device and advertising identifiers behind string save/get pairs that share one pattern. A
 * getter serves the in-memory Bundle first and falls back to the store obtained from SPUtils. Both
 * the Bundle and the SPUtils handle are static, so every instance shares them, and constructing
 * any instance reassigns prefs. Instance methods lock on the instance rather than the class, so
 * two instances do not exclude each other.
 */
package com.brinerix.sdk.common.utils;

import android.content.Context;
import android.os.Bundle;

import com.brinerix.sdk.common.log.BeesLog;

/**
 * 设备与广告标识管理器,先缓存在内存中,同时持久化到sp中
 * <p>
 */
public class SharedPreferencesManager {
    /**
     * Created once, under the class lock, by getDefaultInstance.
     */
    public static SharedPreferencesManager defaultInstance;
    /**
     * A key appears here only after a save in the current process; after a restart, getters read
     * the persisted value until the next save.
     */
    public static final Bundle cache = new Bundle();
    /**
     * Stays null if SPUtils.getInstance threw; puts are then dropped and reads of uncached keys
     * return "".
     */
    public static SPUtils prefs = null;

    public synchronized void saveGoogleAppSetId(String id) {
        cache.putString("google_app_set_id", id);
        putPref("google_app_set_id", id);
    }

    public synchronized String getGoogleAppSetId() {
        if (cache.containsKey("google_app_set_id")) {
            // A saved null still counts as cached, and Bundle.getString then returns the ""
            // default, so the persisted store is not consulted.
            return cache.getString("google_app_set_id", "");
        }

        // On a cache miss the persisted value is returned but not copied into cache, so every
        // later miss reads prefs again.
        return getPref("google_app_set_id");
    }

    public synchronized void saveGoogleAdId(String id) {
        cache.putString("google_ad_id", id);
        putPref("google_ad_id", id);
    }

    public synchronized String getGoogleAdId() {
        if (cache.containsKey("google_ad_id")) {
            return cache.getString("google_ad_id", "");
        }

        return getPref("google_ad_id");
    }

    public synchronized void saveDeviceManufacturer(String deviceManufacturer) {
        cache.putString("device_manufacturer", deviceManufacturer);
        putPref("device_manufacturer", deviceManufacturer);
    }

    /**
     * Same cache-then-store lookup as the identifier getters above.
     */
    public synchronized String getDeviceManufacturer() {
        if (cache.containsKey("device_manufacturer")) {
            return cache.getString("device_manufacturer", "");
        }
        return getPref("device_manufacturer");
    }

    public synchronized void saveDeviceBrand(String brand) {
        cache.putString("device_brand", brand);
        putPref("device_brand", brand);
    }

    public synchronized String getDeviceBrand() {
        if (cache.containsKey("device_brand")) {
            return cache.getString("device_brand", "");
        }
        return getPref("device_brand");
    }

    public synchronized void saveDeviceModel(String deviceModel) {
        cache.putString("device_model", deviceModel);
        putPref("device_model", deviceModel);
    }

    public synchronized String getDeviceModel() {
        if (cache.containsKey("device_model")) {
            return cache.getString("device_model", "");
        }
        return getPref("device_model");
    }

    public synchronized void saveDeviceVersion(String deviceVersion) {
        cache.putString("device_version", deviceVersion);
        putPref("device_version", deviceVersion);
    }

    public synchronized String getDeviceVersion() {
        if (cache.containsKey("device_version")) {
            return cache.getString("device_version", "");
        }
        return getPref("device_version");
    }

    /**
     * Width and height are stored as strings like every other field; a value never saved reads
     * back as "" rather than as a number.
     */
    public synchronized void saveDeviceWidth(String deviceWidth) {
        cache.putString("device_width", deviceWidth);
        putPref("device_width", deviceWidth);
    }

    public synchronized String getDeviceWidth() {
        if (cache.containsKey("device_width")) {
            return cache.getString("device_width", "");
        }
        return getPref("device_width");
    }

    public synchronized void saveDeviceHeight(String deviceHeight) {
        cache.putString("device_height", deviceHeight);
        putPref("device_height", deviceHeight);
    }

    public synchronized String getDeviceHeight() {
        if (cache.containsKey("device_height")) {
            return cache.getString("device_height", "");
        }
        return getPref("device_height");
    }

    public synchronized void saveOperatorName(String operatorName) {
        cache.putString("operator_name", operatorName);
        putPref("operator_name", operatorName);
    }

    public synchronized String getOperatorName() {
        if (cache.containsKey("operator_name")) {
            return cache.getString("operator_name", "");
        }
        return getPref("operator_name");
    }

    public synchronized void saveAppVersion(String appVersion) {
        cache.putString("app_version", appVersion);
        putPref("app_version", appVersion);
    }

    public synchronized String getAppVersion() {
        if (cache.containsKey("app_version")) {
            return cache.getString("app_version", "");
        }
        return getPref("app_version");
    }

    /**
     * The class-level lock makes the null check and the creation atomic; only the first caller's
     * context is used, and later contexts are ignored.
     */
    public static synchronized SharedPreferencesManager getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new SharedPreferencesManager(context);
        }
        return defaultInstance;
    }

    /**
     * The constructor is public, so extra instances can be built, and each one reassigns the
     * shared static prefs.
     */
    public SharedPreferencesManager(Context context) {
        try {
            // 获取preferences实例
            prefs = SPUtils.getInstance(context, "bees_preferences", Context.MODE_PRIVATE);
        } catch (Exception e) {
            BeesLog.e("Cannot access to SharedPreferences", e.getMessage());
            // Resetting prefs to null sends putPref and getPref into their no-storage branches.
            prefs = null;
        }

    }

    /**
     * The write is silently dropped when prefs is null, leaving only the in-memory copy.
     */
    public final synchronized void putPref(String key, String value) {
        if (prefs != null) {
            prefs.put(key, value, false);
        }

    }

    public final synchronized String getPref(String key) {
        if (prefs == null) {
            // A missing store and a missing key both read as "".
            return "";
        } else {
            return prefs.getString(key, "");
        }

    }

    /**
     * Only the persisted store is cleared; cache keeps its values, so getters keep returning them
     * for the rest of the process.
     */
    public synchronized void clear() {
        if (prefs != null) {
            prefs.clear();
        }
    }
}
