/*
 * Runs one pass through the public ad API inside a Robolectric activity: the SDK is initialized, a
 * banner is configured, attached as the content view and loaded, and an interstitial is requested
 * whose load callback attaches a display listener and shows the ad at once. No call here waits for
 * the one before it. Each call only queues work and registers listeners, and the final idle of the
 * main looper lets the queued callbacks run and print. The test asserts nothing, so it passes
 * whatever the callbacks report.
 */
package com.brinerix.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brinerix.sdk.BeesSdk;
import com.brinerix.sdk.ads.BeesBannerAd;
import com.brinerix.sdk.ads.BeesInterstitialAd;
import com.brinerix.sdk.callback.InterstitialAdLoadCallback;
import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.BeesBannerAdListener;
import com.brinerix.sdk.listener.BrineRixListener;
import com.brinerix.sdk.listener.OnSdkInitializationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wgt.ads.core.manager.banner.BannerSize;

/**
 * An app's use of the SDK, run under Robolectric: initialize, a banner in the activity, an
 * interstitial loaded and shown. Prints each callback it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() {
        // setup() takes the activity through creation and resume, so it can hold a content view
        // and be passed wherever the SDK asks for an activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The instance is obtained with the activity and the app id. initialize only reports its
        // outcome to this listener, which prints it.
        BeesSdk.getInstance(activity, "example-app-id").initialize(new OnSdkInitializationListener() {
            @Override
            public void onInitializeSuccess() {
                System.out.println("BeesSdk: onInitializeSuccess");
            }

            @Override
            public void onInitializeFailed(SdkError sdkError) {
                System.out.println("BeesSdk: onInitializeFailed " + sdkError);
            }
        });

        // Ad unit id, size and listener are all set before loadAd below, so the load can use them.
        BeesBannerAd banner = new BeesBannerAd(activity);
        banner.setAdUnitId("example-banner");
        banner.setAdSize(BannerSize.BANNER);
        banner.setListener(new BeesBannerAdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("Banner: onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                System.out.println("Banner: onAdLoadFailed " + error);
            }

            @Override
            public void onAdDisplayed() {
                System.out.println("Banner: onAdDisplayed");
            }

            @Override
            public void onAdDisplayFailed(SdkError error) {
                System.out.println("Banner: onAdDisplayFailed " + error);
            }

            @Override
            public void onAdClicked() {
                System.out.println("Banner: onAdClicked");
            }
        });
        // The banner is attached to the activity's window before it loads.
        activity.setContentView(banner);
        banner.loadAd();

        // A static load: the ad object exists only inside onAdLoaded, so the listener is attached
        // and show is called there.
        BeesInterstitialAd.load(activity, "example-interstitial", new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(BeesInterstitialAd ad) {
                System.out.println("Interstitial: onAdLoaded " + ad.getAdUnitId());
                ad.setAdListener(new BrineRixListener() {
                    @Override
                    public void onAdDisplayed() {
                        System.out.println("Interstitial: onAdDisplayed");
                    }

                    @Override
                    public void onAdDisplayFailed(SdkError error) {
                        System.out.println("Interstitial: onAdDisplayFailed " + error);
                    }

                    @Override
                    public void onAdImpression() {
                        System.out.println("Interstitial: onAdImpression");
                    }

                    @Override
                    public void onAdClicked() {
                        System.out.println("Interstitial: onAdClicked");
                    }

                    @Override
                    public void onAdHidden() {
                        System.out.println("Interstitial: onAdHidden");
                    }
                });
                // Called right after setAdListener, so the listener is already in place for any
                // display callbacks.
                ad.show(activity);
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                System.out.println("Interstitial: onAdLoadFailed " + error);
            }
        });

        // The SDK answers on the main looper: let it run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
