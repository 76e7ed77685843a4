package com.brinerix.sdk.common.listener;

import com.brinerix.sdk.common.error.SdkError;

/**
 * @desc：加载广告到展示过程中所有事件的回调
 */
public interface BeesAdEventListener {
    /**
     * 广告展示成功回调
     */
    void onAdDisplayed();

    /**
     * 广告展示失败回调
     *
     * @param error 展示失败错误码和原因
     */
    void onAdDisplayFailed(SdkError error);

    /**
     * 广告隐藏成功回调
     */
    void onAdHidden();

}
