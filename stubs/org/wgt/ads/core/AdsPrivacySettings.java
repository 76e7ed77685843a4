// Stand-in for the ad core's privacy settings (the maker's own library, not served here): kept per
// Context in SharedPreferences.
package org.wgt.ads.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdsPrivacySettings {
    private static final String PREFERENCES = "ads_privacy_settings";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setHasUserConsent(Context context, boolean hasUserConsent) {
        preferences(context).edit().putBoolean("has_user_consent", hasUserConsent).apply();
    }

    public static boolean hasUserConsent(Context context) {
        return preferences(context).getBoolean("has_user_consent", false);
    }

    public static void setDoNotSell(Context context, boolean isDoNotSell) {
        preferences(context).edit().putBoolean("do_not_sell", isDoNotSell).apply();
    }

    public static boolean isDoNotSell(Context context) {
        return preferences(context).getBoolean("do_not_sell", false);
    }

    public static void setIsAgeRestrictedUser(Context context, boolean isAgeRestrictedUser) {
        preferences(context).edit().putBoolean("age_restricted_user", isAgeRestrictedUser).apply();
    }

    public static boolean isAgeRestrictedUser(Context context) {
        return preferences(context).getBoolean("age_restricted_user", false);
    }

    public static void setPersonalizedAd(Context context, boolean isPersonalizedAd) {
        preferences(context).edit().putBoolean("personalized_ad", isPersonalizedAd).apply();
    }

    public static void setMaxAdContentRating(Context context, String maxAdContentRating) {
        preferences(context).edit().putString("max_ad_content_rating", maxAdContentRating).apply();
    }
}
