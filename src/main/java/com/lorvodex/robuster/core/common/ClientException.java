package com.lorvodex.robuster.core.common;

/** A request of the upload client could not be made on this side, such as with no usable credentials. */
public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
