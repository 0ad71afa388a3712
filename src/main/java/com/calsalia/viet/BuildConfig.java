/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.calsalia.viet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calsalia.viet";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from default config.
  public static final String BASE_URL = "http://localhost:8080/";
  public static final long PROMO_ID = 1L;
}
