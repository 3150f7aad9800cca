/*
 * An IOException with a message and an optional cause, so callers can catch it as IOException.
 */
package com.lorvodex.skynet.okhttpfix;

import java.io.IOException;

public final class XYPSRIllegalArgumentIOException extends IOException {
    public XYPSRIllegalArgumentIOException(String message) {
        super(message);
    }

    public XYPSRIllegalArgumentIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
