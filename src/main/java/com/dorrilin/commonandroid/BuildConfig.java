package com.dorrilin.commonandroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.dorrilin.commonandroid";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  // Each base URL can be pointed elsewhere (e.g. the local stand-in in stubs/) by a system property
  // of the same name.
  public static final String RIDER_API_BASE_URL = System.getProperty("RIDER_API_BASE_URL", "https://api.vendor.example/api/");

  public static final String FIRMWARE_CHECK_URL = System.getProperty("FIRMWARE_CHECK_URL", "https://firmware.vendor.example/");

  public static final String APP_VERSION_API_BASE_URL = System.getProperty("APP_VERSION_API_BASE_URL", "https://appversion.vendor.example/");
}
