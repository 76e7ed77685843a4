// Stand-in for the ad core's ad formats (the maker's own library, not served here).
package org.wgt.ads.common.bean;

public enum AdsFormat {
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    APP_OPEN
}
