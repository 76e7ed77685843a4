/*
 * Receives a loaded RewardedAd, or the load failure as text.
 */
package com.brinerix.sdk.listener;

import com.google.android.gms.ads.rewarded.RewardedAd;

public interface BeesRewardedAdLoadListener {

    void onAdLoadSuccess(RewardedAd ad);

    void onAdLoadFailed(String errorMessage);

}
