package com.lorvodex.robuster.core.common;

import com.lorvodex.robuster.exception.RobusterServiceException;

/** The storage server answered the upload client with an error status. */
public class ServiceException extends RobusterServiceException {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
