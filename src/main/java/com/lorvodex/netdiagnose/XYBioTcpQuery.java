/*
 * Wraps a native TCP query behind a Java object. The constructor creates the native instance from
 * a type, target, port and timeout, and keeps the returned value in handle. Each public method
 * passes that handle to a matching native method to connect, read the error code, error text or
 * duration, close, or destroy.
 */
package com.lorvodex.netdiagnose;

public class XYBioTcpQuery {
    // Pointer to the native query instance
    public long handle;

    public XYBioTcpQuery(int type, String domainOrIP, int port, long timeout) {
        handle = nativeNew(type, domainOrIP, port, timeout);
    }

    public void connectQuery() {
        connect(handle);
    }

    public int getErrorCode2() {
        return getErrorCode(handle);
    }

    public String getErrorText() {
        byte[] data = getErrorCodeString(handle);
        // The native bytes are decoded with the platform default charset.
        return new String(data);
    }

    public long getDuration2() {
        return getDuration(handle);
    }

    public void closeQuery() {
        close(handle);
    }

    public void destroyQuery() {
        destroy(handle);
    }

    private native long nativeNew(int type, String domain, int port, long timeout);

    private native void connect(long handle);

    private native int getStatus(long handle);

    private native int getErrorCode(long handle);

    private native byte[] getErrorCodeString(long handle);

    private native long getDuration(long handle);

    private native void close(long handle);

    private native void destroy(long handle);
}
