/*
 * Holds fixed build constants for the router module, marking it as release version 3.2.1, code
 * 321.
 */
package com.obraren.tool.router;

public final class RouterBuildConfig {
  public static final String PACKAGE_NAME = "com.obraren.tool.router";
  public static final int VERSION_CODE = 321;
  public static final String VERSION_NAME = "3.2.1";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
