// Stand-in for the ad core's full-screen manager (the maker's own library, not served here): a load
// answers later on the main looper; a show of the held ad answers displayed, impression, (reward,) hidden.
package org.wgt.ads.core.manager.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.task.TaskManager;

import org.wgt.ads.common.bean.AdsFormat;
import org.wgt.ads.common.utils.StringUtils;
import org.wgt.ads.core.listener.AdsListener;

public final class FullscreenAdsManager {
    private final AdsFormat format;
    private final String adUnitId;
    private AdsListener listener;
    private boolean adLoaded;

    public FullscreenAdsManager(Context context, AdsFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        TaskManager.getInstance().runMainThread(() -> {
            if (!StringUtils.isNotBlank(adUnitId)) {
                listener.onAdLoadFailed(SdkError.createAdUnitIdError());
                return;
            }
            adLoaded = true;
            listener.onAdLoaded();
        });
    }

    public void showAd(Activity activity) {
        if (!adLoaded) {
            listener.onAdDisplayFailed(SdkError.createAdNotFillError());
            return;
        }
        adLoaded = false;
        listener.onAdDisplayed();
        listener.onAdImpression();
        if (format == AdsFormat.REWARDED || format == AdsFormat.REWARDED_INTERSTITIAL) {
            listener.onAdUserRewarded();
        }
        listener.onAdHidden();
    }
}
