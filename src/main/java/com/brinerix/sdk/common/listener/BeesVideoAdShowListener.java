/*
 * Display callbacks for video ads that add click, tap, playback state, skip, completion, content
 * pause/resume and progress events.
 */
package com.brinerix.sdk.common.listener;

public interface BeesVideoAdShowListener extends BeesAdEventListener {
     void onVideoAdClicked();
     void onVideoAdStart();
     void onVideoAdPause();
     void onVideoAdResume();
     void onVideoAdSkip();
     void onVideoAdCompleted();
     void onVideoAdTapped();
     void onContentPause();
     void onContentResume();
     void onVideoAdProgress(long position, long duration);
}
