package com.tencent.qcloud.core.auth;

/** Stand-in for the Tencent Cloud core SDK (not served by a registry): credentials valid in a time window. */
public interface QCloudLifecycleCredentials {
    String getSecretId();

    String getSecretKey();

    /** Seconds since the epoch; the credentials are used only before this. */
    long getExpiredTime();
}
