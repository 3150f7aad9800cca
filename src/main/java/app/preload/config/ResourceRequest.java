/*
 * Immutable holder for a URL, a type string and a JSON data object. All three are stored as given,
 * with no null checks.
 */
package app.preload.config;

import com.google.gson.JsonObject;

public final class ResourceRequest {
    public final String url;
    public final String type;
    /**
     * This may be null, since the constructor does not check it.
     */
    public final JsonObject data;

    public final String getUrl() {
        return this.url;
    }

    public final String getType() {
        return this.type;
    }

    public final JsonObject getData() {
        return this.data;
    }

    public ResourceRequest(String url, String type, JsonObject data) {
        super();
        this.url = url;
        this.type = type;
        this.data = data;
    }
}
