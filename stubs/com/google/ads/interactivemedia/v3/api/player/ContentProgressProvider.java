// Stand-in for IMA's ContentProgressProvider (the IMA SDK is not served here).
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
