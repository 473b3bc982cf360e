package com.zensario.mobile.weifan;

public final class BuildConfig {

    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final boolean DEV_MODE = false;
    public static final String APPLICATION_ID = "com.zensario.mobile.weifan";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 110532;
    public static final String VERSION_NAME = "2.0.17";
}
