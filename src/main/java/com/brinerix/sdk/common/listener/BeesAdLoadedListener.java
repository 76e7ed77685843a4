package com.brinerix.sdk.common.listener;

import com.brinerix.sdk.common.bean.BeesAd;
import com.brinerix.sdk.common.error.SdkError;

/**
 * @desc：加载广告事件回调
 */
public interface BeesAdLoadedListener<T extends BeesAd> {
    /**
     * 广告加载成功回调
     */
    void onAdLoadSuccess(T ad);

    /**
     * 广告加载失败回调
     * @param error 错误码和错误信息
     */
    void onAdLoadFailed(SdkError error);
}
