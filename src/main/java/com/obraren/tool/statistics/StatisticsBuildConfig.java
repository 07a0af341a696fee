/*
 * Holds fixed build constants for the statistics module, marking it as release version 3.1.1, code
 * 311.
 */
package com.obraren.tool.statistics;

public final class StatisticsBuildConfig {
  public static final String PACKAGE_NAME = "com.obraren.tool.statistics";
  public static final int VERSION_CODE = 311;
  public static final String VERSION_NAME = "3.1.1";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
