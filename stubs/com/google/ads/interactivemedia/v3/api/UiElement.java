// Stand-in for IMA's UiElement (the IMA SDK is not served here): the ad UI parts that can be shown.
package com.google.ads.interactivemedia.v3.api;

public enum UiElement {
    AD_ATTRIBUTION,
    COUNTDOWN
}
