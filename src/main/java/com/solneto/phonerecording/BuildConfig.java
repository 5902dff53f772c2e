package com.solneto.phonerecording;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION = "CALL_RECORDING";
  public static final String LIBRARY_PACKAGE_NAME = "com.solneto.phonerecording";
  public static final String BUILD_TYPE = "release";
}
