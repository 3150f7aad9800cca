/*
 * Pairs an in-memory byte stream with its ResourceResponse, a size and a download flag, plus a
 * lock object created for each instance. The lock field is final and set in the constructor, so
 * code that synchronizes on getLock() shares one monitor per response. The stream, config, size
 * and flag stay mutable through their setters.
 */
package app.preload.config;

import java.io.ByteArrayInputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CachedResponse {
    public final Object getLock() {
        return this.lock;
    }

    public final ByteArrayInputStream getInputStream() {
        return this.inputStream;
    }

    public final void setInputStream(ByteArrayInputStream inputStream) {
        this.inputStream = inputStream;
    }

    public final ResourceResponse getResourceConfig() {
        return this.resourceConfig;
    }

    public final void setResourceConfig(ResourceResponse resourceConfig) {
        this.resourceConfig = resourceConfig;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public boolean isDownload;

    public final boolean isDownload() {
        return this.isDownload;
    }

    public final void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public ByteArrayInputStream inputStream;
    public ResourceResponse resourceConfig;
    public int size;
    /**
     * Created fresh in every constructor call and never reassigned, since the field is final.
     */
    public final Object lock;

    public CachedResponse(ByteArrayInputStream inputStream, ResourceResponse resourceConfig, int size, boolean isDownload) {
        super();
        this.inputStream = inputStream;
        this.resourceConfig = resourceConfig;
        this.size = size;
        this.isDownload = isDownload;
        this.lock = new Object();
    }

    // Default-arguments constructor: bit 8 in mask selects isDownload = false
    public CachedResponse(ByteArrayInputStream inputStream, ResourceResponse resourceConfig, int size, boolean isDownload, int mask, DefaultConstructorMarker marker) {
        // With mask 8 the isDownload argument is ignored and false is used. For example, mask 8
        // with true still yields false, while mask 0 keeps true.
        this(inputStream, resourceConfig, size, (mask & 8) != 0 ? false : isDownload);
    }
}
