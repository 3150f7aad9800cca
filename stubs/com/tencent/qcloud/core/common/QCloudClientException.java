package com.tencent.qcloud.core.common;

/** Stand-in for the Tencent Cloud core SDK (not served by a registry): a request that failed on this side. */
public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
