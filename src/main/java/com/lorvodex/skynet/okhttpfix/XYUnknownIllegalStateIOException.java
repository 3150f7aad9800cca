/*
 * An IOException carrying a message and an optional cause, so it can be caught as IOException.
 */
package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

public final class XYUnknownIllegalStateIOException extends IOException {
    public XYUnknownIllegalStateIOException(String message) {
        super(message);
    }

    public XYUnknownIllegalStateIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
