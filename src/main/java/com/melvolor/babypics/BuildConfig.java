package com.melvolor.babypics;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvolor.babypics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "basic";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "2.1.0";
  public static final String DEV_PROXY_HOST = "";
  public static final int DEV_PROXY_PORT = 0;
}
