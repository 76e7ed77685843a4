// Stand-in for the ad core's native manager (the maker's own library, not served here): a load answers
// later on the main looper; a show binds the held ad into the app's view and puts it in the container.
package org.wgt.ads.core.manager.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.task.TaskManager;

import org.wgt.ads.common.utils.StringUtils;
import org.wgt.ads.core.listener.AdsListener;

public final class NativeAdsManager {
    private final String adUnitId;
    private AdsListener listener;
    private BeesNativeAd nativeAd;
    private BeesNativeViewBinder shownBinder;

    public NativeAdsManager(Context context, String adUnitId) {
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
            nativeAd = new BeesNativeAd(adUnitId);
            listener.onAdLoaded();
        });
    }

    public BeesNativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean isAdReady() {
        return nativeAd != null;
    }

    public void showAd(ViewGroup container, BeesNativeViewBinder binder) {
        if (nativeAd == null) {
            listener.onAdDisplayFailed(SdkError.createAdNotFillError());
            return;
        }
        if (container == null || binder == null) {
            listener.onAdDisplayFailed(SdkError.createAdContainerViewError());
            return;
        }
        binder.headlineView.setText(nativeAd.getHeadline());
        if (binder.adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) binder.adView.getParent()).removeView(binder.adView);
        }
        container.removeAllViews();
        container.addView(binder.adView);
        shownBinder = binder;
        listener.onAdImpression();
    }

    public void destroy() {
        if (shownBinder != null && shownBinder.adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownBinder.adView.getParent()).removeView(shownBinder.adView);
        }
        shownBinder = null;
        nativeAd = null;
    }
}
