package com.tencent.cos.xml.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the COS XML SDK (not served by a registry): a request on one object of a bucket, with its headers. */
public abstract class CosXmlRequest {
    public final String bucket;
    public final String cosPath;
    private final Map<String, String> headers = new LinkedHashMap<>();

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    /** Sets a header; with isUseDefault a header already set keeps its value. */
    public void setRequestHeaders(String key, String value, boolean isUseDefault) {
        if (!isUseDefault || !headers.containsKey(key)) {
            headers.put(key, value);
        }
    }

    public Map<String, String> getRequestHeaders() {
        return headers;
    }
}
