package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

/**
 * Checked IOException wrapper; cause, when given, becomes getCause() of this exception.
 */
public final class XYUnknownNpeIOException extends IOException {
    public XYUnknownNpeIOException(String message) {
        super(message);
    }

    public XYUnknownNpeIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
