package com.zalrito;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zalrito";
    public static final String BUILD_TYPE = "release";
    public static final String SOCKET_URL = "https://%path%.service.example/";
    public static final String DEFAULT_SERVER = "production";
    public static final int VERSION_CODE = 3627;
    public static final String VERSION_NAME = "5.35";
}
