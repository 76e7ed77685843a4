// Stand-in for IMA's AdPodInfo (the IMA SDK is not served here): the stand-in plays single ads, so it carries nothing.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
}
