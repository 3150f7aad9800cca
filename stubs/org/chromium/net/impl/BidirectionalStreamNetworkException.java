/*
 * Stand-in for Cronet's bidirectional-stream failure (Cronet is not served here).
 */
package org.chromium.net.impl;

import org.chromium.net.NetworkException;

public abstract class BidirectionalStreamNetworkException extends NetworkException {
    protected BidirectionalStreamNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
