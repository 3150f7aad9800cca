/*
 * Stand-in for Cronet's network failure (Cronet is not served here): it carries Cronet's error code.
 */
package org.chromium.net;

public abstract class NetworkException extends CronetException {
    protected NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract int getErrorCode();
}
