/*
 * Wraps an OkHttp Request and exposes its full URL as a string and lookups of single headers by
 * name.
 */
package net.garmerio;

import okhttp3.Request;

@SuppressWarnings("unused")
public final class RequestWrapper {
    public final Request realRequest;

    /*获取请求url*/
    public final String getUrl() {
        return this.realRequest.url().toString();
    }

    /*获取请求头*/
    public final String getHeader(String name) {
        // Returns null when the request has no header with this name.
        return this.realRequest.header(name);
    }

    public RequestWrapper(Request realRequest) {
        super();
        this.realRequest = realRequest;
    }
}
