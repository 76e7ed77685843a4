/*
 * init must come first: it keeps the context and builds the adapter that every other method uses.
 * Before init or after destroy, the other methods do nothing and isAdReady returns false. load
 * hands the container, player and show listener to the adapter before starting the load with the
 * stored context.
 */
package com.brinerix.sdk.ads.media;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.common.listener.BeesAdLoadedListener;
import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.common.listener.BeesVideoAdShowListener;
import com.brinerix.sdk.common.service.IMediaVideoService;

import java.util.Map;

/**
 * The media video service BeesMediaVideo finds through ModuleManager (registered in
 * META-INF/services): plays media ads through a MediaVideoAdapter. ModuleManager hands out one
 * instance, so each init starts a new adapter.
 */
public class MediaVideoService implements IMediaVideoService {

    private Context context;
    private MediaVideoAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    public void init(Context context, String adUnitId, Map<String, Object> serverExtras, BeesAdLoadedListener loadedListener) {
        this.context = context;
        // The server extras become the adapter's local extras; the raw listener type is why the
        // unchecked warning is suppressed.
        this.adapter = new MediaVideoAdapter(adUnitId, serverExtras, loadedListener);
    }

    @Override
    public void load(ViewGroup containerView, Object playerObject, BeesVideoAdShowListener showListener) {
        if (adapter != null) {
            adapter.setAdContainerView(containerView);
            adapter.setAdVideoPlayer(playerObject);
            adapter.setAdShowListener(showListener);
            adapter.loadAd(context);
        }
    }

    @Override
    public void setAdEventListener(BeesVideoAdEventListener eventListener) {
        if (adapter != null) {
            adapter.setAdEventListener(eventListener);
        }
    }

    @Override
    public void adStart() {
        // Before a load succeeds there is no video ad, so start, pause and resume are ignored.
        if (adapter != null && adapter.getVideoAd() != null) {
            adapter.getVideoAd().start();
        }
    }

    @Override
    public void adPause() {
        if (adapter != null && adapter.getVideoAd() != null) {
            adapter.getVideoAd().pause();
        }
    }

    @Override
    public void adResume() {
        if (adapter != null && adapter.getVideoAd() != null) {
            adapter.getVideoAd().resume();
        }
    }

    @Override
    public boolean isAdReady() {
        return adapter != null && adapter.isReady();
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
            // After this, init must be called again before another load.
            adapter = null;
        }
    }
}
