package com.github.tvbox.osc;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.moliys.shell";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 38;
  public static final String VERSION_NAME = "1.3.16";
}
