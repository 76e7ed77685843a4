/*
 * Provides a FrameLayout that shows one banner from a BannerAdsManager and forwards its ad events
 * to a BeesBannerAdListener. The caller sets the ad unit id and size, then calls loadAd; the
 * manager is created on the main thread on the first load and hands each banner view to
 * addBannerView, which replaces the container's children. A transparent background view holds the
 * color given through setBackgroundColor, and each banner view is painted with that color too.
 * Listener changes, pause, resume and destroy are all posted to the main thread, so they run in
 * call order there.
 */
package com.brinerix.sdk.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AnyThread;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.listener.BeesBannerAdListener;

import com.brinerix.sdk.common.error.SdkError;
import org.wgt.ads.common.log.AdsLog;
import com.brinerix.sdk.common.task.TaskManager;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.listener.AdsAdapterListener;
import org.wgt.ads.core.listener.AdsListener;
import org.wgt.ads.core.manager.banner.BannerAdsManager;
import org.wgt.ads.core.manager.banner.BannerSize;

public final class BeesBannerAd extends FrameLayout {
    private String adUnitId;
    private BannerSize adSize;
    private BeesBannerAdListener listener;
    private BannerAdsManager adsManager;

    /**
     * Holds the container's color while no banner is shown; it is added as the first child in
     * initView.
     */
    private View backgroundView;
    /**
     * The last color given to setBackgroundColor, painted onto each banner view as it is added.
     */
    private int backgroundColor;

    public BeesBannerAd(@NonNull Context context) {
        this(context, null);
    }

    public BeesBannerAd(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the layout editor only a gray labeled placeholder is shown and no background view is
     * built.
     */
    public BeesBannerAd(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            showPlaceholder(context);
        } else {
            initView();
        }
    }

    private void showPlaceholder(Context context) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.rgb(220, 220, 220));
        textView.setTextColor(Color.BLACK);
        textView.setText("Bees Ads");
        textView.setGravity(Gravity.CENTER);
        addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initView() {
        backgroundView = new View(getContext()
            .getApplicationContext());
        backgroundView.setBackgroundColor(Color.TRANSPARENT);

        addView(backgroundView);
        backgroundView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));

        // A color background set in XML is moved to backgroundColor and the background view
        // through the overridden setBackgroundColor, after which the container itself is cleared
        // to transparent by the super call.
        if (getBackground() instanceof ColorDrawable) {
            setBackgroundColor(((ColorDrawable) getBackground()).getColor());
        }
        super.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Relays every manager event to the current listener, logging each first. The null checks
     * matter because destroy clears the listener and setListener accepts null.
     */
    private final AdsListener adsListener = new AdsAdapterListener() {
        @Override
        public void onAdLoaded() {
            AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdLoaded)", adUnitId);
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(SdkError adsError) {
            AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdLoadFailed)", adUnitId);
            if (listener != null) {
                listener.onAdLoadFailed(adsError);
            }
        }

        @Override
        public void onAdDisplayed() {
            AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdDisplayed)", adUnitId);
            if (listener != null) {
                listener.onAdDisplayed();
            }
        }

        @Override
        public void onAdDisplayFailed(SdkError adsError) {
            AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdDisplayFailed)", adUnitId);
            if (listener != null) {
                listener.onAdDisplayFailed(adsError);
            }
        }

        @Override
        public void onAdClicked() {
            AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdClicked)", adUnitId);
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    };

    /**
     * Called by the manager with each new banner view. removeAllViews drops the old banner and the
     * background view as well.
     */
    private void addBannerView(View bannerView) {
        if (adsManager != null) {
            AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, view=%s) start add banner view to container...", adsManager.getAdUnitId(), bannerView);
        }
        removeAllViews();

        // A view that already has a parent cannot be added again, so it is detached from any
        // former container first.
        if (bannerView.getParent() != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        bannerView.setBackgroundColor(backgroundColor);
        bannerView.setTag("wgt_ads");
        // Inserted at index 0, full width, with its own height, and centered.
        addView(bannerView, 0, layoutParams);
    }

    /**
     * The checks run on the calling thread, while the manager is created and used on the main
     * thread. The manager is built only once, so changing the ad unit id or size after the first
     * load has no effect until destroy clears it; later calls reload through the same manager.
     */
    @AnyThread
    public void loadAd() {
        Context context = getContext();
        AdsUtils.checkNotNull(context, "Context cannot be null.");
        AdsUtils.checkNotEmpty(adUnitId, "AdUnitId cannot be null.");
        AdsUtils.checkNotNull(adSize, "AdSize cannot be null.");
        AdsLog.dTag("BeesBannerAd", "Ad(context=%s, adUnitId=%s, adSize=%s) start loading...", getContext(), adUnitId, adSize);

        TaskManager.getInstance().runMainThread(() -> {
            if (adsManager == null) {
                adsManager = new BannerAdsManager(context, adUnitId, adSize, BeesBannerAd.this::addBannerView);
                adsManager.setListener(adsListener);
            }
            adsManager.loadAd();
        });
    }

    /**
     * Must be set before loadAd; a null or empty id fails its check there.
     */
    public void setAdUnitId(@Nullable String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Must be set before loadAd; a null size fails its check there.
     */
    public void setAdSize(@Nullable BannerSize adSize) {
        this.adSize = adSize;
    }

    @Nullable
    public BannerSize getBannerSize() {
        return adSize;
    }

    @Nullable
    public String getAdUnitId() {
        return adUnitId;
    }

    @AnyThread
    public void setListener(@Nullable BeesBannerAdListener listener) {
        TaskManager.getInstance().runMainThread(() -> {
            AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s) setListener=%s", adUnitId, listener);
            this.listener = listener;
        });
    }

    @AnyThread
    public void pause() {
        TaskManager.getInstance().runMainThread(() -> {
            if (adsManager != null) {
                AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, action=pause)", adsManager.getAdUnitId());
                adsManager.pause();
            }
        });
    }

    @AnyThread
    public void resume() {
        TaskManager.getInstance().runMainThread(() -> {
            if (adsManager != null) {
                AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, action=resume)", adsManager.getAdUnitId());
                adsManager.resume();
            }
        });
    }

    /**
     * Clears the listener before destroying the manager, so no event reaches the caller
     * afterwards. A later loadAd builds a new manager.
     */
    @AnyThread
    public void destroy() {
        TaskManager.getInstance().runMainThread(() -> {
            listener = null;
            if (adsManager != null) {
                AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s) start destroy...", adsManager.getAdUnitId());
                adsManager.destroy();
                adsManager = null;
            }
        });
    }

    /**
     * Overridden so the container itself stays transparent; the color is stored for future banner
     * views and applied to the background view if it exists.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(color);
        }
    }

    /**
     * Only the background view takes the alpha; the container and any banner view keep theirs.
     */
    @Override
    public void setAlpha(float alpha) {
        if (backgroundView != null) {
            backgroundView.setAlpha(alpha);
        }
    }
}
