package com.taltaro.module_devtool;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  //是否debug模式
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.taltaro.module_devtool";
  public static final String LIBRARY_PACKAGE_NAME = "com.taltaro.module_devtool";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  //VERSION_CODE为程序的版本号，主要用于各个应用市场判断版本新旧，必须用递增的数字，用户无法看到。
  public static final int VERSION_CODE = 1082;
  //VERSION_NAME为程序版本信息，纯粹显示给用户看的。
  public static final String VERSION_NAME = "3.1.40";
  //SERVER_ENV:pro/dev
  public static final String SERVER_ENV = "pro";
  //COMPILETIME:编译打包时间
  public static final String COMPILE_TIME = "2020-04-09 17:16";
}
