package com.belromex.framework;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belromex.framework";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11400;
  public static final String VERSION_NAME = "1.1.4";
  public static final boolean betaEnabled = false;
  public static final String baseUrl = "https://m.app.example/app/";
}
