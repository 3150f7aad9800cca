package com.tencent.qcloud.core.common;

/** Stand-in for the Tencent Cloud core SDK (not served by a registry): the storage server refused a request. */
public class QCloudServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;
    private final String errorMessage;

    public QCloudServiceException(int statusCode, String errorCode, String errorMessage) {
        super(statusCode + " " + errorCode + ": " + errorMessage);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
