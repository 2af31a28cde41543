package com.belromex.share;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.belromex.share";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11400;
  public static final String VERSION_NAME = "1.1.4";
}
