/*
 * Wraps a native ICMP trace behind a Java object. The constructor keeps the native instance's
 * value in handle. Each public method forwards that handle to a native method to send a probe,
 * read back the error code, ICMP type, ICMP code or duration, close, or destroy the instance.
 */
package com.lorvodex.netdiagnose;

public class XYIcmpTrace {
    // Pointer to the native trace instance
    public long handle;

    /**
     * The native instance is built only from the type and the target, with no port or timeout
     * passed from Java.
     */
    public XYIcmpTrace(int type, String domainOrIP) {
        handle = nativeNew(type, domainOrIP);
    }

    public void sendProbe() {
        send(handle);
    }

    public int getErrorCode3() {
        return getErrorCode(handle);
    }

    public int getIcmpType2() {
        return getIcmpType(handle);
    }

    public int getIcmpCode2() {
        return getIcmpCode(handle);
    }

    public long getDuration3() {
        return getDuration(handle);
    }

    public void closeTrace() {
        close(handle);
    }

    public void destroyTrace() {
        destroy(handle);
    }

    private native long nativeNew(int type, String domain);

    private native void send(long handle);

    private native int getStatus(long handle);

    private native int getErrorCode(long handle);

    private native int getIcmpType(long handle);

    private native int getIcmpCode(long handle);

    private native long getDuration(long handle);

    private native void close(long handle);

    private native void destroy(long handle);

    private native byte[] getErrorCodeString(long handle);
}
