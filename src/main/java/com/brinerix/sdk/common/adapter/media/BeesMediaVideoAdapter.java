/*
 * Adds the state a video ad needs at show time to the base adapter: a container view, an untyped
 * player object and two listeners. Each is set through its own setter and read by subclasses.
 * destroy drops the listener references so the adapter no longer calls back into the caller after
 * teardown.
 */
package com.brinerix.sdk.common.adapter.media;

import android.view.ViewGroup;

import com.brinerix.sdk.common.adapter.BeesBaseAdapter;
import com.brinerix.sdk.common.bean.BeesAd;
import com.brinerix.sdk.common.listener.BeesAdLoadedListener;
import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.common.listener.BeesVideoAdShowListener;

import java.util.Map;

public abstract class BeesMediaVideoAdapter<A extends BeesAd> extends BeesBaseAdapter<A> {
    protected ViewGroup mAdContainerView;
    /**
     * Kept as plain Object and not type-checked here, so a subclass must cast or reject it itself.
     */
    protected Object mAdPlayerObject;
    protected BeesVideoAdShowListener mBeesVideoAdShowListener;
    protected BeesVideoAdEventListener mBeesVideoAdEventListener;

    public BeesMediaVideoAdapter(String adUnitId, Map<String, Object> localExtras, BeesAdLoadedListener<A> adLoadedListener) {
        super(adUnitId, localExtras, adLoadedListener);
    }

    //设置适配器视频播放的容器视图
    public void setAdContainerView(ViewGroup viewGroup) {
        mAdContainerView = viewGroup;
    }

    //设置视频广告的播放器对象
    public void setAdVideoPlayer(Object adPlayerObject) {
        mAdPlayerObject = adPlayerObject;
    }

    public void setAdShowListener(BeesVideoAdShowListener beesVideoAdShowListener) {
        this.mBeesVideoAdShowListener = beesVideoAdShowListener;
    }

    public void setAdEventListener(BeesVideoAdEventListener beesVideoAdEventListener) {
        this.mBeesVideoAdEventListener = beesVideoAdEventListener;
    }

    @Override
    public void destroy() {
        // Only the three listener references are cleared; the container view and player object
        // stay set, and the null checks do not change the outcome.
        if (mAdLoadListener != null) {
            mAdLoadListener = null;
        }
        if (null != mBeesVideoAdShowListener) {
            mBeesVideoAdShowListener = null;
        }
        if (null != mBeesVideoAdEventListener) {
            mBeesVideoAdEventListener = null;
        }
    }

}
