package com.lorvodex.proto;

/**
 * A protobuf record that could not be read or decoded.
 */
public class ProtoException extends Exception {
    public ProtoException(String message) {
        super(message);
    }
}
