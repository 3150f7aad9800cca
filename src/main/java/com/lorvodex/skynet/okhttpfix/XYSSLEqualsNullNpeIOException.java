package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

/**
 * Catchable as IOException; pass the source exception as th to keep its trace.
 */
public final class XYSSLEqualsNullNpeIOException extends IOException {
    public XYSSLEqualsNullNpeIOException(String str) {
        super(str);
    }

    public XYSSLEqualsNullNpeIOException(String str, Throwable th) {
        super(str, th);
    }
}
