package com.belromex.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belromex.common";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11400;
  public static final String VERSION_NAME = "1.1.4";
}
