// Stand-in for the ad core's ad event listener (the maker's own library, not served here).
package org.wgt.ads.core.listener;

import com.brinerix.sdk.common.error.SdkError;

public interface AdsListener {

    void onAdLoaded();

    void onAdLoadFailed(SdkError error);

    void onAdDisplayed();

    void onAdDisplayFailed(SdkError error);

    void onAdImpression();

    void onAdClicked();

    void onAdUserRewarded();

    void onAdHidden();
}
