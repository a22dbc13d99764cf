package com.cymetec.callbackx;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lakdi.tash.cardgame.cyranix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GP_TP";
  public static final int VERSION_CODE = 182;
  public static final String VERSION_NAME = "1.7.11";
}
