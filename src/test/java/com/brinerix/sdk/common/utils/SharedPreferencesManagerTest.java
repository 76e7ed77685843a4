/*
 * Checks that each of the ten values saved through SharedPreferencesManager can be read back
 * through the same instance. After the static in-memory cache is cleared, the values are read from
 * the preferences file by the default instance. Finally, clear resets every value to an empty
 * string.
 */
package com.brinerix.sdk.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesManagerTest {

    private static List<String> read(SharedPreferencesManager m) {
        return List.of(m.getGoogleAppSetId(), m.getGoogleAdId(), m.getDeviceManufacturer(), m.getDeviceBrand(),
                m.getDeviceModel(), m.getDeviceVersion(), m.getDeviceWidth(), m.getDeviceHeight(),
                m.getOperatorName(), m.getAppVersion());
    }

    @Test
    public void savesEachValueForOtherInstancesAndClears() {
        Application app = RuntimeEnvironment.getApplication();
        // cache is static, so it is cleared to keep values from other tests out of the reads.
        SharedPreferencesManager.cache.clear();
        SharedPreferencesManager first = new SharedPreferencesManager(app);
        first.saveGoogleAppSetId("set");
        first.saveGoogleAdId("ad");
        first.saveDeviceManufacturer("maker");
        first.saveDeviceBrand("brand");
        first.saveDeviceModel("model");
        first.saveDeviceVersion("15");
        first.saveDeviceWidth("1080");
        first.saveDeviceHeight("2400");
        first.saveOperatorName("op");
        first.saveAppVersion("1.0");
        List<String> saved = List.of("set", "ad", "maker", "brand", "model", "15", "1080", "2400", "op", "1.0");
        assertEquals(saved, read(first));

        // Without the memory copy, reads come from the preferences file through SPUtils.
        SharedPreferencesManager.cache.clear();
        SharedPreferencesManager second = SharedPreferencesManager.getDefaultInstance(app);
        assertEquals(saved, read(second));
        // The value sits in the "bees_preferences" file (mode 0) under the key google_ad_id.
        assertEquals("ad", SPUtils.getInstance(app, "bees_preferences", 0).getString("google_ad_id", null));

        second.clear();
        // After clear every getter returns "" rather than null.
        assertEquals(List.of("", "", "", "", "", "", "", "", "", ""), read(second));
    }
}
