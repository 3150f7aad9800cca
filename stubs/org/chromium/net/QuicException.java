/*
 * Stand-in for Cronet's QUIC failure (Cronet is not served here): it adds QUIC's own detailed error code.
 */
package org.chromium.net;

public abstract class QuicException extends NetworkException {
    protected QuicException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract int getQuicDetailedErrorCode();
}
