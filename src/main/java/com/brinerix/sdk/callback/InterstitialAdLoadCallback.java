/*
 * Binds AdLoadCallback to BeesInterstitialAd and adds no members of its own.
 */
package com.brinerix.sdk.callback;

import com.brinerix.sdk.ads.BeesInterstitialAd;
import com.brinerix.sdk.internal.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<BeesInterstitialAd> {
}
