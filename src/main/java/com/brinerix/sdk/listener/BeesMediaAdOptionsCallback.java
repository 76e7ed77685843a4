/*
 * Hooks that receive the settings, request and render builders, each typed only as a non-null
 * Object.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

public interface BeesMediaAdOptionsCallback {
    void onAdsSetting(@NonNull Object settingBuilder);
    void onAdsRequest(@NonNull Object adsRequestBuilder);
    void onAdsRender(@NonNull Object adsBuilder);
}
