package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

/**
 * Checked IOException wrapper; th, when given, becomes getCause() of this exception.
 */
public final class XYUnknownNpeIOException extends IOException {
    public XYUnknownNpeIOException(String str) {
        super(str);
    }

    public XYUnknownNpeIOException(String str, Throwable th) {
        super(str, th);
    }
}
