package com.dalsaren.loveaz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.dalsaren.love.az";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "free_ad_001";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.3.4";
}
