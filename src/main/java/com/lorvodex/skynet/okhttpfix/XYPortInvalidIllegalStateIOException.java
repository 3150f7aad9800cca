package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

/**
 * Final IOException; the two-argument constructor keeps the original throwable as its cause.
 */
public final class XYPortInvalidIllegalStateIOException extends IOException {
    public XYPortInvalidIllegalStateIOException(String str) {
        super(str);
    }

    public XYPortInvalidIllegalStateIOException(String str, Throwable th) {
        super(str, th);
    }
}
