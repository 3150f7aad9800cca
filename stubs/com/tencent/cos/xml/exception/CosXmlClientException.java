package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

/** Stand-in for the COS XML SDK (not served by a registry): a request that failed on this side, with its code. */
public class CosXmlClientException extends QCloudClientException {
    public static final int INVALID_ARGUMENT = 10000;
    public static final int IO_ERROR = 10001;
    public static final int INVALID_CREDENTIALS = 10002;

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
