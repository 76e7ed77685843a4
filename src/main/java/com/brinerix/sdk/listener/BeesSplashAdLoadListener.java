/*
 * Receives a loaded AppOpenAd for splash use, or the load failure as text.
 */
package com.brinerix.sdk.listener;

import com.google.android.gms.ads.appopen.AppOpenAd;

public interface BeesSplashAdLoadListener {

    void onAdLoadSuccess(AppOpenAd ad);

    void onAdLoadFailed(String errorMessage);

}
