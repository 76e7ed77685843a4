/*
 * Base for ad adapters that load one ad type T for an ad unit and report the result through a load
 * listener; subclasses supply parameter parsing, loading, readiness and teardown.
 */
package com.brinerix.sdk.common.adapter;

import android.content.Context;

import com.brinerix.sdk.common.bean.BeesAd;
import com.brinerix.sdk.common.listener.BeesAdLoadedListener;

import java.util.Map;

public abstract class BeesBaseAdapter<T extends BeesAd> {
    public final String adUnitId;

    /**
     * 广告加载事件的回调
     */
    protected BeesAdLoadedListener<T> mAdLoadListener;

    public BeesBaseAdapter(String adUnitId, Map<String, Object> localExtras, BeesAdLoadedListener<T> adLoadedListener){
        this.adUnitId = adUnitId;
        this.mAdLoadListener = adLoadedListener;
        // Runs after the id and listener are set, so initParams can use them, but subclass field
        // initializers have not run yet at this point.
        initParams(localExtras);
    }

    /**
     * 兼容三方广告的多种参数
     */
    public abstract void initParams(Map<String, Object> localExtras);

    public abstract void loadAd(Context context);

    public abstract boolean isReady();

    public abstract void destroy();
    public String getAdUnitId(){
        return adUnitId;
    }

}
