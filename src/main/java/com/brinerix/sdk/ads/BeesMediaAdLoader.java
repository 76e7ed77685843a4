/*
 * Collects media ad settings through a fluent Builder and defines the loader contract that
 * BeesMediaAdLoaderImpl fulfils. Builder.build() hands the whole builder to the implementation,
 * which reads its fields once while constructing, so setters called after build() do not reach a
 * loader already built. Listeners and callbacks are attached on the loader itself, and loadAd is
 * the call that starts a request.
 */
package com.brinerix.sdk.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.listener.BeesMediaAdEventListener;
import com.brinerix.sdk.listener.BeesMediaAdListener;
import com.brinerix.sdk.listener.BeesMediaAdOptionsCallback;

import org.wgt.ads.core.ad.media.MediaAdPlayer;
import org.wgt.ads.core.ad.media.MediaContentProgressProvider;

/**
 * Requests and loads a {@link BeesMediaAd}.
 */
public abstract class BeesMediaAdLoader {
    /**
     * Builder for a {@link BeesMediaAdLoader}.
     */
    public static class Builder {
         /**
          * Both may be null here; they are only checked when build() constructs the
          * implementation.
          */
         protected final Context context;
         protected final String adTagUrl;

         /**
          * language stays null unless setLanguage is called, and is passed on as null in that
          * case.
          */
         protected String language;
         protected int loadTimeout;
         protected boolean muted;
         protected boolean preload;
         protected boolean displayLabel;
         protected boolean displayCountdown;

        /**
         * Package-private with no modifier so BeesMediaAdLoaderImpl, in the same package, can read
         * it; null unless set.
         */
        MediaContentProgressProvider contentProgressProvider;

        public Builder(@Nullable Context context, @Nullable String adTagUrl) {
            // Defaults: timeout 8000, not muted, preload on, no label, no countdown.
            this.loadTimeout = 8000;
            this.muted = false;
            this.preload = true;
            this.displayLabel = false;
            this.displayCountdown = false;
            this.context = context;
            this.adTagUrl = adTagUrl;
        }

        public Builder setLanguage(@NonNull String language) {
            this.language = language;
            return this;
        }

        public Builder setLoadTimeout(int loadTimeout) {
            this.loadTimeout = loadTimeout;
            return this;
        }

        public Builder setCountdown(boolean enabled) {
            this.displayCountdown = enabled;
            return this;
        }

        public Builder setAdLabel(boolean enabled) {
            this.displayLabel = enabled;
            return this;
        }

        /**
         * The loader sends the flag as "ads_media_muted".
         */
        public Builder setMuted(boolean enabled) {
            this.muted = enabled;
            return this;
        }

        /**
         * The loader sends the flag as "ads_media_preload"; the default of true means preload is
         * on unless disabled.
         */
        public Builder setPreload(boolean enabled) {
            this.preload = enabled;
            return this;
        }

        public Builder setContentProgressProvider(@NonNull MediaContentProgressProvider contentProgressProvider) {
            this.contentProgressProvider = contentProgressProvider;
            return this;
        }
        /**
         * Each call returns a new loader with its own internal loader, so building twice from one
         * builder gives two independent loaders.
         */
        public BeesMediaAdLoader build() {
            return new BeesMediaAdLoaderImpl(this);
        }
    }

    /**
     * Sets {@link BeesMediaAdListener} that notifies about the status of the ad.
     */
    public abstract void setAdListener(@Nullable BeesMediaAdListener listener);

    /**
     * Sets {@link BeesMediaAdEventListener} on the ad loader.
     */
    public abstract void setAdEventListener(@Nullable BeesMediaAdEventListener listener);

    public abstract void setAdOptionsCallback(@Nullable BeesMediaAdOptionsCallback callback);


    @NonNull
    public abstract String getAdTagUrl();

    /**
     * Results arrive through the listeners set above rather than through a return value.
     */
    public abstract void loadAd(@Nullable ViewGroup videoView, @Nullable MediaAdPlayer adPlayer);

    public abstract boolean isReady();

    public abstract void destroy();
}
