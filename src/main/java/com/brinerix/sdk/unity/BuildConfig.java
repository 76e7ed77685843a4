package com.brinerix.sdk.unity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brinerix.sdk.unity";
  public static final String BUILD_TYPE = "release";
}
