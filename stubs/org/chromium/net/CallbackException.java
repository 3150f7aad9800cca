/*
 * Stand-in for Cronet's exception thrown from a caller's callback (Cronet is not served here).
 */
package org.chromium.net;

public abstract class CallbackException extends CronetException {
    protected CallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
