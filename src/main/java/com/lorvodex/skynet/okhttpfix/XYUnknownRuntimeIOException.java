/*
 * An IOException with a message and optional cause, caught by any IOException handler.
 */
package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

public final class XYUnknownRuntimeIOException extends IOException {
    public XYUnknownRuntimeIOException(String message) {
        super(message);
    }

    public XYUnknownRuntimeIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
