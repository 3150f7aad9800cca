package com.lorvodex.robuster.exception;

/**
 * An upload failed on this side (bad input, I/O, no network) rather than at the storage service: errorCode says why.
 */
public class RobusterClientException extends Exception {
    public final int errorCode;
    public final String errorMessage;

    public RobusterClientException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public RobusterClientException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        this.errorMessage = cause == null ? null : cause.getMessage();
    }
}
