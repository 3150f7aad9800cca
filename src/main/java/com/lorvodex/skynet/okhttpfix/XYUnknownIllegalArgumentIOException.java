package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

/**
 * Same shape as its siblings: a message only, or a message plus a cause.
 */
public final class XYUnknownIllegalArgumentIOException extends IOException {
    public XYUnknownIllegalArgumentIOException(String str) {
        super(str);
    }

    public XYUnknownIllegalArgumentIOException(String str, Throwable th) {
        super(str, th);
    }
}
