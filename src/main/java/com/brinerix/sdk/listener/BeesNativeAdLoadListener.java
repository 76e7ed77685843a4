/*
 * Receives a loaded Google NativeAd, or the load failure as text.
 */
package com.brinerix.sdk.listener;

import com.google.android.gms.ads.nativead.NativeAd;

public interface BeesNativeAdLoadListener {

    void onAdLoadSuccess(NativeAd ad);

    void onAdLoadFailed(String errorMessage);

}
