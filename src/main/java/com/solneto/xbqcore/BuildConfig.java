package com.solneto.xbqcore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.solneto.xbqcore";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://api.sample-backend.example";
  public static final String API_PREFIX = "/xbq/api/";
  public static final String APPLICATION = "CALL_RECORDING";
  public static final String INNER_VERSION = "u1_1";
}
