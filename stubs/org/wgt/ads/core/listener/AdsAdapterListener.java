// Stand-in for the ad core's empty ad event listener (the maker's own library, not served here).
package org.wgt.ads.core.listener;

import com.brinerix.sdk.common.error.SdkError;

public abstract class AdsAdapterListener implements AdsListener {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdLoadFailed(SdkError error) {
    }

    @Override
    public void onAdDisplayed() {
    }

    @Override
    public void onAdDisplayFailed(SdkError error) {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdUserRewarded() {
    }

    @Override
    public void onAdHidden() {
    }
}
