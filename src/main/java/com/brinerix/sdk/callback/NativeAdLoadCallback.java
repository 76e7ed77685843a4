/*
 * Binds AdLoadCallback to BeesNativeAd and adds no members of its own.
 */
package com.brinerix.sdk.callback;

import com.brinerix.sdk.internal.AdLoadCallback;

import org.wgt.ads.core.manager.nativead.BeesNativeAd;

public abstract class NativeAdLoadCallback extends AdLoadCallback<BeesNativeAd> {
}
