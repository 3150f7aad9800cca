/*
 * An IOException that carries only a message, with no cause.
 */
package com.lorvodex.skynet.error;

import java.io.IOException;

public final class NullBodyException extends IOException {
    public NullBodyException(String message) {
        super(message);
    }
}
