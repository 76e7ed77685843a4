// Stand-in for IMA's FriendlyObstructionPurpose (the IMA SDK is not served here).
package com.google.ads.interactivemedia.v3.api;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
