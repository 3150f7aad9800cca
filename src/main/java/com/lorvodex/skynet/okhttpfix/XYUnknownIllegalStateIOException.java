package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

/**
 * An IOException subclass, so callers that handle IOException also receive this one.
 */
public final class XYUnknownIllegalStateIOException extends IOException {
    public XYUnknownIllegalStateIOException(String str) {
        super(str);
    }

    public XYUnknownIllegalStateIOException(String str, Throwable th) {
        super(str, th);
    }
}
