// Stand-in for the ad core's banner manager (the maker's own library, not served here): a load answers
// later on the main looper, handing on a view that shows the ad unit id, or failing on a blank ad unit id.
package org.wgt.ads.core.manager.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.task.TaskManager;

import org.wgt.ads.common.utils.StringUtils;
import org.wgt.ads.core.listener.AdsListener;

public final class BannerAdsManager {
    private final Context context;
    private final String adUnitId;
    private final BannerSize adSize;
    private final OnBannerViewListener viewListener;
    private AdsListener listener;
    private TextView bannerView;

    public BannerAdsManager(Context context, String adUnitId, BannerSize adSize, OnBannerViewListener viewListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.viewListener = viewListener;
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
            bannerView = new TextView(context);
            bannerView.setText(adUnitId);
            bannerView.setMinHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
            viewListener.onBannerView(bannerView);
            listener.onAdLoaded();
            listener.onAdDisplayed();
        });
    }

    // The stand-in's banner does not refresh, so there is nothing to pause or resume.
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }

    public interface OnBannerViewListener {
        void onBannerView(View bannerView);
    }
}
