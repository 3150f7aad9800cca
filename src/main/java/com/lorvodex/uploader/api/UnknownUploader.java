/*
 * Fallback uploader for a cloudType that no branch matches: asynchronous puts fail at once,
 * synchronous puts return null, and custom DNS entries are ignored.
 */
package com.lorvodex.uploader.api;

import com.lorvodex.robuster.exception.RobusterClientException;
import com.lorvodex.robuster.exception.RobusterServiceException;

import app.storage.ErrorCode;

public class UnknownUploader extends IUploader {
    public UnknownUploader(RobusterToken config, @FileTypeDef String fileType) {
        super(config, fileType);
    }

    @Override
    public void addCustomerDNS(String region, String[] inetAddress) throws RobusterClientException {
    }


    @Override
    public void putAsync(UploaderResultListener resultListener) {
        // The failure is delivered synchronously on the calling thread, and the message carries
        // the unmatched cloudType number.
        resultListener.onFailed(String.valueOf(ErrorCode.INTERNAL_ERROR.getCode()), "unkown token " + config.cloudType);
    }

    @Override
    public UploaderResult putSync() throws RobusterServiceException, RobusterClientException {
        return null;
    }
}
