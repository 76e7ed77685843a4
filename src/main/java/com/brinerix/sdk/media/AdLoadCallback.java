/*
 * Relays load results from the media service to the session's listener: success passes only the ad
 * unit id read from the loaded ad, and failure passes the error as is.
 */
package com.brinerix.sdk.media;

import com.brinerix.sdk.common.bean.BeesAd;
import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.listener.BeesAdLoadedListener;

public final class AdLoadCallback implements BeesAdLoadedListener {
    public final VideoAdSession session;

    public AdLoadCallback(VideoAdSession session) {
        this.session = session;
    }

    @Override
    public final void onAdLoadSuccess(BeesAd ad) {
        // The listener is reread on each call, so one set after init still gets results; with none
        // set, results are dropped.
        if (session.listener != null) {
            session.listener.onAdLoadSuccess(ad.getAdUnitId());
        }
    }

    @Override
    public final void onAdLoadFailed(SdkError error) {
        if (session.listener != null) {
            session.listener.onAdLoadFailed(error);
        }
    }
}
