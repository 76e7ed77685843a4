/*
 * Declares what a media video backend answers: init with an ad unit, server extras and a loaded
 * listener; load into a container with a player object and a show listener; raw events via
 * setAdEventListener; adStart, adPause and adResume; a readiness check; and destroy.
 */
package com.brinerix.sdk.common.service;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.common.listener.BeesAdLoadedListener;
import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.common.listener.BeesVideoAdShowListener;
import com.brinerix.sdk.common.spi.IService;

import java.util.Map;

/**
 * Plays media video ads for BeesMediaVideo; found through ModuleManager.
 */
public interface IMediaVideoService extends IService {
    void init(Context context, String adUnitId, Map<String, Object> serverExtras, BeesAdLoadedListener loadedListener);

    void load(ViewGroup containerView, Object playerObject, BeesVideoAdShowListener showListener);

    void setAdEventListener(BeesVideoAdEventListener eventListener);

    void adStart();

    void adPause();

    void adResume();

    boolean isAdReady();

    void destroy();
}
