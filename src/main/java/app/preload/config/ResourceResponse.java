/*
 * Describes a response: a header map, a cookie list, a status code, a MIME type and an encoding.
 * The constructor rejects a null header, cookie, MIME type or encoding; status is a primitive.
 * Only header and mimeType can change later, and their setters also reject null. Cookie, status
 * and encoding stay fixed after construction.
 */
package app.preload.config;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceResponse {
    public Map<String, String> header;
    public final ArrayList<String> cookie;
    public final int status;
    public String mimeType;
    public final String encoding;

    public final Map<String, String> getHeader() {
        return this.header;
    }

    public final void setHeader(Map<String, String> header) {
        Intrinsics.checkParameterIsNotNull(header, "<set-?>");
        this.header = header;
    }

    /**
     * The list reference is final but returned directly, so callers can still add or remove
     * cookies in place.
     */
    public final ArrayList<String> getCookie() {
        return this.cookie;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final void setMimeType(String mimeType) {
        Intrinsics.checkParameterIsNotNull(mimeType, "<set-?>");
        this.mimeType = mimeType;
    }

    public final String getEncoding() {
        return this.encoding;
    }

    public ResourceResponse(Map<String, String> header, ArrayList<String> cookie, int status, String mimeType, String encoding) {
        super();
        Intrinsics.checkParameterIsNotNull(header, "header");
        Intrinsics.checkParameterIsNotNull(cookie, "cookie");
        Intrinsics.checkParameterIsNotNull(mimeType, "mimeType");
        Intrinsics.checkParameterIsNotNull(encoding, "encoding");
        this.header = header;
        this.cookie = cookie;
        this.status = status;
        this.mimeType = mimeType;
        this.encoding = encoding;
    }
}
