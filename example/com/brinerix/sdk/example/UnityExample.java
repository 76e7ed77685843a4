/*
 * Drives the Unity-facing wrapper under Robolectric, using two single-count latches to wait for
 * callbacks. The main looper is idled after initialize and after loadInterstitialAd, so work
 * posted there runs. The test then waits on the load latch before showAd and on the dismissed
 * latch after it.
 */
package com.brinerix.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.brinerix.sdk.unity.UnityAds;
import com.brinerix.sdk.unity.ad.InterstitialAd;
import com.wgt.ads.unity.callback.UnityAdCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Unity's part, run under Robolectric: initialize, then an interstitial loaded and shown. Unity
 * hears each event on a thread of its own; each is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Counted down by either load outcome, success or failure, so the wait ends in both cases.
        CountDownLatch loaded = new CountDownLatch(1);
        // Counted down by a show failure or by dismissal, whichever comes first.
        CountDownLatch dismissed = new CountDownLatch(1);

        UnityAds.initialize(activity, "example-app-id", new OnSdkInitializationListener() {
            @Override
            public void onInitializeSuccess() {
                System.out.println("UnityAds: onInitializeSuccess");
            }

            @Override
            public void onInitializeFailed(SdkError sdkError) {
                System.out.println("UnityAds: onInitializeFailed " + sdkError);
            }
        });
        // Runs whatever initialize posted to the main looper before the interstitial is created.
        shadowOf(Looper.getMainLooper()).idle();

        InterstitialAd interstitialAd = new InterstitialAd(activity, new UnityAdCallback() {
            @Override
            public void onAdLoadSuccess() {
                System.out.println("Unity interstitial: onAdLoadSuccess");
                loaded.countDown();
            }

            @Override
            public void onAdLoadFailed(String error) {
                System.out.println("Unity interstitial: onAdLoadFailed " + error);
                loaded.countDown();
            }

            @Override
            public void onAdClicked() {
                System.out.println("Unity interstitial: onAdClicked");
            }

            @Override
            public void onAdImpression() {
                System.out.println("Unity interstitial: onAdImpression");
            }

            @Override
            public void onAdShowed() {
                System.out.println("Unity interstitial: onAdShowed");
            }

            @Override
            public void onAdShowFailed(String error) {
                System.out.println("Unity interstitial: onAdShowFailed " + error);
                dismissed.countDown();
            }

            @Override
            public void onAdDismissed() {
                System.out.println("Unity interstitial: onAdDismissed");
                dismissed.countDown();
            }
        });
        interstitialAd.loadInterstitialAd(activity, "example-interstitial");
        shadowOf(Looper.getMainLooper()).idle();
        // Waits at most five seconds; the boolean result is not checked, so showAd runs even if no
        // load callback came.
        loaded.await(5, TimeUnit.SECONDS);

        interstitialAd.showAd();
        // The same five-second bound applies after showAd; the test ends when the ad is dismissed,
        // fails to show, or the time runs out.
        dismissed.await(5, TimeUnit.SECONDS);
    }
}
