package com.belromex.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.belromex.base";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11400;
  public static final String VERSION_NAME = "1.1.4";
}
