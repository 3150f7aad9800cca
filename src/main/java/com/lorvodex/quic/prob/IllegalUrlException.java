package com.lorvodex.quic.prob;

/**
 * Unchecked, so callers need not declare it; it carries no message or cause.
 */
public final class IllegalUrlException extends RuntimeException {
}
