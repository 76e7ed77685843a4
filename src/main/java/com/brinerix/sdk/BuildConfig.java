package com.brinerix.sdk;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.brinerix.sdk";
    public static final String SDK_API_NAME = "Bees";
    public static final String SDK_KEY = "com.bees.ads.sdk.APP_ID";
    public static final String SDK_NAME = "BrineRixSdk";
    public static final String SDK_VERSION = "2.0.5";
}
