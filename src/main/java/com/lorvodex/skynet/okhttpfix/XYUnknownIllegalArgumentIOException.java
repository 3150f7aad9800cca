package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

/**
 * An IOException with a message and an optional cause, so handlers for IOException also catch it.
 */
public final class XYUnknownIllegalArgumentIOException extends IOException {
    public XYUnknownIllegalArgumentIOException(String message) {
        super(message);
    }

    public XYUnknownIllegalArgumentIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
