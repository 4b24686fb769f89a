package com.bravalin.insaitjoyteam;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bravalin.insaitjoyteam";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor_release";
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "2.0.0";
  public static final boolean DEBUG_MODE = false;
  public static final String BASE_URL = "https://api.example/";
  public static final String ACTIVITY_URL = "https://webviews.example/";
  public static final String SHARE_URL = "https://share.example/";
  public static final String TUTORIAL_URL = "https://webviews.example/";
}
