/*
 * Common base for a loaded ad that carries its ad unit id and exposes the underlying network
 * object and teardown.
 */
package com.brinerix.sdk.common.bean;

/**
 * @desc：展示类广告的统一抽象
 */
public abstract class BeesAd {
    public final String adUnitId;

    public BeesAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    //获取广告关联的原始对象.
    public abstract Object getNetworkObject();

    public abstract void destroy();

    public String getAdUnitId(){
        return adUnitId;
    }

}
