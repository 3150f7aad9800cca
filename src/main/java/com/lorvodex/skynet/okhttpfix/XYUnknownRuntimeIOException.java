package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

/**
 * Final, so it has no further subclasses; the message and optional cause pass to IOException.
 */
public final class XYUnknownRuntimeIOException extends IOException {
    public XYUnknownRuntimeIOException(String str) {
        super(str);
    }

    public XYUnknownRuntimeIOException(String str, Throwable th) {
        super(str, th);
    }
}
