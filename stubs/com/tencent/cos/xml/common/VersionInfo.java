package com.tencent.cos.xml.common;

/** Stand-in for the COS XML SDK (not served by a registry): the SDK's name and version as a user agent. */
public final class VersionInfo {
    public static final String SDK_NAME = "cos-android-standin";
    public static final String VERSION = "1.0";

    private VersionInfo() {
    }

    public static String getUserAgent() {
        return SDK_NAME + "/" + VERSION;
    }
}
