/*
 * Robolectric tests of the BeesSdk entry point and of BeesPrivacySettings. They check argument
 * validation and that instances are cached per app id. They also check that logging, debugger and
 * mute flags set before initialize reach the AdsSdk core only after initialization completes on
 * the main looper, and go straight through afterwards. Finally they check that privacy flags are
 * stored and read back separately.
 */
package com.brinerix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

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
public class BeesSdkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getInstanceChecksItsArgumentsAndReadsTheManifestAppId() {
        // A null context fails first with NullPointerException. An empty app id, or a no-argument
        // call when the manifest has no app id meta-data, fails with IllegalArgumentException
        // carrying the same text.
        assertEquals("Context cannot be null.",
                assertThrows(NullPointerException.class, () -> BeesSdk.getInstance(null, "app")).getMessage());
        assertEquals("AppId cannot be null.",
                assertThrows(IllegalArgumentException.class, () -> BeesSdk.getInstance(context, "")).getMessage());
        assertEquals("AppId cannot be null.",
                assertThrows(IllegalArgumentException.class, () -> BeesSdk.getInstance(context)).getMessage());

        // Puts the app id into the application's manifest meta-data through the Robolectric
        // package shadow, under the key that the no-argument getInstance reads.
        Bundle metaData = new Bundle();
        metaData.putString("com.bees.ads.sdk.APP_ID", "manifest-app");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        BeesSdk sdk = BeesSdk.getInstance(context);
        assertEquals("manifest-app", sdk.getAppId());
        // Instances are cached per app id: the same id returns the same object, and another id
        // returns a new one.
        assertSame(sdk, BeesSdk.getInstance(context, "manifest-app"));

        BeesSdk other = BeesSdk.getInstance(context, "other-app");
        assertNotSame(sdk, other);
        assertEquals("other-app", other.getAppId());
    }

    @Test
    public void flagsReachTheCoreBeforeAndAfterInitialize() {
        BeesSdk sdk = BeesSdk.getInstance(context, "flags-app");
        sdk.setLoggingEnabled(true);
        sdk.setDebuggerEnabled(true);
        sdk.setMuted(true);
        AdsSdk core = AdsSdk.getInstance(context);
        // A flag set before initialize has not reached the core yet.
        assertFalse(core.isMuted());

        List<String> events = new ArrayList<>();
        sdk.initialize(new OnSdkInitializationListener() {
            @Override
            public void onInitializeSuccess() {
                events.add("success");
            }

            @Override
            public void onInitializeFailed(SdkError sdkError) {
                events.add("failed " + sdkError.getErrorCode());
            }
        });
        // initialize reports on the main looper and not during the call, so nothing has arrived
        // before idle.
        assertTrue(events.isEmpty());
        idle();
        assertEquals(Arrays.asList("success"), events);
        assertTrue(sdk.isInitialized());
        // After success, the flags stored earlier have been pushed to the core.
        assertTrue(core.isLoggingEnabled() && core.isDebuggerEnabled() && core.isMuted());

        sdk.setLoggingEnabled(false);
        sdk.setDebuggerEnabled(false);
        sdk.setMuted(false);
        // Once the SDK is initialized, each setter reaches the core immediately.
        assertFalse(core.isLoggingEnabled() || core.isDebuggerEnabled() || core.isMuted());

        // A second initialize with a null listener, followed by idle, must run without throwing.
        sdk.initialize(null);
        idle();
    }

    @Test
    public void privacySettingsAreReadBackPerContext() {
        assertFalse(BeesPrivacySettings.hasUserConsent(context));
        BeesPrivacySettings.setHasUserConsent(context, true);
        BeesPrivacySettings.setDoNotSell(context, true);
        BeesPrivacySettings.setIsAgeRestrictedUser(context, true);
        BeesPrivacySettings.setPersonalizedAd(context, false);
        // A null rating is accepted without an exception.
        BeesPrivacySettings.setMaxAdContentRating(context, null);
        assertTrue(BeesPrivacySettings.hasUserConsent(context));
        assertTrue(BeesPrivacySettings.isDoNotSell(context));
        assertTrue(BeesPrivacySettings.isAgeRestrictedUser(context));

        BeesPrivacySettings.setDoNotSell(context, false);
        assertFalse(BeesPrivacySettings.isDoNotSell(context));
        // Clearing do-not-sell leaves the consent flag set, so each flag is stored on its own.
        assertTrue(BeesPrivacySettings.hasUserConsent(context));
    }

    private static void idle() {
        // Runs every task queued on the main looper, where the SDK's asynchronous callbacks land
        // in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
