/*
 * Binds AdLoadCallback to BeesRewardedInterstitialAd and adds no members of its own.
 */
package com.brinerix.sdk.callback;

import com.brinerix.sdk.ads.BeesRewardedInterstitialAd;
import com.brinerix.sdk.internal.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<BeesRewardedInterstitialAd> {
}
