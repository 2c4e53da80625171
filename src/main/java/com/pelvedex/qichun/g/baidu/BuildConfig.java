package com.pelvedex.qichun.g.baidu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "1.0.3";
}
