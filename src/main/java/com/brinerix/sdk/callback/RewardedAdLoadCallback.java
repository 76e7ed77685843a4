/*
 * Binds AdLoadCallback to BeesRewardedAd and adds no members of its own.
 */
package com.brinerix.sdk.callback;

import com.brinerix.sdk.ads.BeesRewardedAd;
import com.brinerix.sdk.internal.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<BeesRewardedAd> {
}
