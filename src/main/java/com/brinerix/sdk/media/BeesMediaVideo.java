/*
 * Public entry point for one video ad: the constructor builds a session that looks up and
 * initializes the media service, and each later call forwards to that service. If no service was
 * found, or after destroy, the calls do nothing and isReady returns false.
 */
package com.brinerix.sdk.media;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.listener.BeesVideoAdListener;

import java.util.Map;

public class BeesMediaVideo {
    public final VideoAdSession session;

    public BeesMediaVideo(Context context, String adUnitId, Map<String, Object> serverExtras) {
        this.session = new VideoAdSession(context, adUnitId, serverExtras);
    }
    public void loadAd(ViewGroup parentView, Object playerObject) {
        if (this.session.mediaService != null) {
            // Each load gets a new show callback bound to the shared session, so show events reach
            // whichever listener the session holds when they fire.
            this.session.mediaService.load(parentView,playerObject,new VideoShowCallback(this.session));
        }
    }
    public void setAdListener(BeesVideoAdListener beesVideoAdListener) {
        // A null listener is ignored, so an existing one can't be cleared this way.
        if (beesVideoAdListener != null) {
            this.session.listener = beesVideoAdListener;
        }
    }
    public void setAdEventListener(BeesVideoAdEventListener beesVideoAdEventListener) {
        // The event listener goes straight to the service, not the session, so it is dropped when
        // no service exists.
        if (beesVideoAdEventListener != null && this.session.mediaService != null) {
            this.session.mediaService.setAdEventListener(beesVideoAdEventListener);
        }
    }
    public void start() {
        if (this.session.mediaService != null) {
            this.session.mediaService.adStart();
        }
    }
    public void pause(){
        if (this.session.mediaService != null) {
            this.session.mediaService.adPause();
        }
    }
    public void resume(){
        if (this.session.mediaService != null) {
            this.session.mediaService.adResume();
        }
    }
    public boolean isReady(){
        return this.session.mediaService != null && this.session.mediaService.isAdReady();
    }
    public void destroy(){
        if (this.session.mediaService != null) {
            this.session.mediaService.destroy();
        }
        // Clearing the reference turns later calls into no-ops, and a second destroy skips the
        // service.
        this.session.mediaService = null;
    }
}
