package com.obraren.tool.network;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.obraren.tool.network";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.1.3";
  public static final int VERSION_CODE = 313;
}
