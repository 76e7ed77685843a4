/*
 * Exposes a static facade for the user's privacy choices: consent, do-not-sell, age restriction,
 * personalized ads and the maximum ad content rating. Every method passes its Context and value
 * straight to the matching AdsPrivacySettings method and returns that result unchanged. No state
 * is kept here, so where and how long the flags are stored depends wholly on AdsPrivacySettings.
 */
package com.brinerix.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.wgt.ads.core.AdsPrivacySettings;

public class BeesPrivacySettings {
    public static void setHasUserConsent(@NonNull Context context, boolean hasUserConsent) {
        AdsPrivacySettings.setHasUserConsent(context, hasUserConsent);
    }

    public static boolean hasUserConsent(@NonNull Context context) {
        return AdsPrivacySettings.hasUserConsent(context);
    }

    public static void setDoNotSell(@NonNull Context context, boolean isDoNotSell) {
        AdsPrivacySettings.setDoNotSell(context, isDoNotSell);
    }

    public static boolean isDoNotSell(@NonNull Context context) {
        return AdsPrivacySettings.isDoNotSell(context);
    }

    public static void setIsAgeRestrictedUser(@NonNull Context context, boolean isAgeRestrictedUser) {
        AdsPrivacySettings.setIsAgeRestrictedUser(context, isAgeRestrictedUser);
    }

    public static boolean isAgeRestrictedUser(@NonNull Context context) {
        return AdsPrivacySettings.isAgeRestrictedUser(context);
    }

    public static void setPersonalizedAd(@NonNull Context context, boolean isPersonalizedAd) {
        AdsPrivacySettings.setPersonalizedAd(context, isPersonalizedAd);
    }

    /**
     * A null rating is allowed by the annotation and is handed on as is.
     */
    public static void setMaxAdContentRating(@NonNull Context context, @Nullable String maxAdContentRating) {
        AdsPrivacySettings.setMaxAdContentRating(context, maxAdContentRating);
    }
}
