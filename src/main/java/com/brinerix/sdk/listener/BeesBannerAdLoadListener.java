/*
 * Callback contract for banner loads: success hands over the loaded view, failure gives a message,
 * then view interaction events.
 */
package com.brinerix.sdk.listener;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface BeesBannerAdLoadListener {

    void onAdLoadSuccess(AdManagerAdView adView);

    void onAdLoadFailed(String errorMessage);

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdOpened();

    void onAdSwipeGestureClicked();
}
