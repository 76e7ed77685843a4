/*
 * Binds AdLoadCallback to BeesAppOpenAd and adds no members of its own.
 */
package com.brinerix.sdk.callback;

import com.brinerix.sdk.ads.BeesAppOpenAd;
import com.brinerix.sdk.internal.AdLoadCallback;

public abstract class AppOpenAdLoadCallback extends AdLoadCallback<BeesAppOpenAd> {
}
