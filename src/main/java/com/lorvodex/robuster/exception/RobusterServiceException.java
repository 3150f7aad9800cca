package com.lorvodex.robuster.exception;

/**
 * An upload failed at the storage service (it answered with an error), rather than on this side.
 */
public class RobusterServiceException extends Exception {
    public RobusterServiceException(String message) {
        super(message);
    }
}
