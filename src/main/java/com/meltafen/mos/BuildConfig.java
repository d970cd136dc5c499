package com.meltafen.mos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meltafen.mos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mos";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.0.10";
}
