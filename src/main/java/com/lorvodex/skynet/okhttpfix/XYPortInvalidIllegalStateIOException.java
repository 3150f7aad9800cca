/*
 * An IOException holding a message and, optionally, the cause it wraps, catchable as any
 * IOException.
 */
package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

public final class XYPortInvalidIllegalStateIOException extends IOException {
    public XYPortInvalidIllegalStateIOException(String message) {
        super(message);
    }

    public XYPortInvalidIllegalStateIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
