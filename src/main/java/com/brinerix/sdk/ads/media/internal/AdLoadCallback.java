/*
 * AdLoader reports a MediaAd once IMA's ads manager is ready, or an IMA loader error.
 */
package com.brinerix.sdk.ads.media.internal;

import com.brinerix.sdk.ads.BeesMediaAd;
import com.brinerix.sdk.common.error.SdkError;

/**
 * Result of one AdLoader request.
 */
public interface AdLoadCallback {

    void onAdLoadSuccess(BeesMediaAd ad);

    void onAdLoadFailed(SdkError error);
}
