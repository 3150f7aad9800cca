package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

/**
 * Catchable as IOException; pass the source exception as cause to keep its trace.
 */
public final class XYSSLEqualsNullNpeIOException extends IOException {
    public XYSSLEqualsNullNpeIOException(String message) {
        super(message);
    }

    public XYSSLEqualsNullNpeIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
