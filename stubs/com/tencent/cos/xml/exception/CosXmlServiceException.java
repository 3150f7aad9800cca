package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudServiceException;

/** Stand-in for the COS XML SDK (not served by a registry): the storage server answered with an error status. */
public class CosXmlServiceException extends QCloudServiceException {
    private final String httpMessage;

    public CosXmlServiceException(int statusCode, String httpMessage, String body) {
        super(statusCode, String.valueOf(statusCode), body);
        this.httpMessage = httpMessage;
    }

    public String getHttpMessage() {
        return httpMessage;
    }
}
