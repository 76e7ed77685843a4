/*
 * Checks that UnityAds.initialize reports success only after the main looper runs and on the main
 * thread, and that it initializes BeesSdk for the given app id. It also checks that setTestMode
 * reaches AdsSdk both when switching on and when switching off.
 */
package com.brinerix.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brinerix.sdk.BeesSdk;
import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.OnSdkInitializationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wgt.ads.core.AdsSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {

    @Test
    public void initializesOnTheMainLooperAndTestModeFollows() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        UnityAds.initialize(context, "unity-app", new OnSdkInitializationListener() {
            @Override
            public void onInitializeSuccess() {
                events.add("success on main " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onInitializeFailed(SdkError sdkError) {
                events.add("failed " + sdkError);
            }
        });
        // Test mode is set before the looper runs, and is in effect once it has.
        UnityAds.setTestMode(context, true);
        // Initialization never reports synchronously; the listener hears nothing until the idle.
        assertTrue(events.isEmpty());
        idle();

        assertEquals(Arrays.asList("success on main true"), events);
        assertTrue(BeesSdk.getInstance(context, "unity-app").isInitialized());
        assertTrue(AdsSdk.getInstance(context).isTestMode());

        UnityAds.setTestMode(context, false);
        // Switching test mode off also takes effect only after the looper runs.
        idle();
        assertFalse(AdsSdk.getInstance(context).isTestMode());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
