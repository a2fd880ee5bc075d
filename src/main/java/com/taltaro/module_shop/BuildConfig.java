package com.taltaro.module_shop;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.taltaro.module_shop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1082;
  public static final String VERSION_NAME = "3.1.40";
  public static final String SERVER_ENV = "pro";
  public static final String COMPILE_TIME = "2020-04-09 17:16";
  public static final String LIBRARY_PACKAGE_NAME = "com.taltaro.module_shop";
}
