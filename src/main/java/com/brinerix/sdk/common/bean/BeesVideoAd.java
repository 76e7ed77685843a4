/*
 * Video ad base that adds start, pause and resume playback control to the common ad contract.
 */
package com.brinerix.sdk.common.bean;

/**
 * @desc：视频类广告的抽象,支持播放控制
 */
public abstract class BeesVideoAd extends BeesAd {
    public BeesVideoAd(String adUnitId) {
        super(adUnitId);
    }

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

}
