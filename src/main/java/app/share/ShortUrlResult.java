/*
 * Gson fills shortUrl from the JSON key short_url; the field stays empty when the key is absent.
 */
package app.share;

import com.google.gson.annotations.SerializedName;

public final class ShortUrlResult {
    @SerializedName("short_url")
    public String shortUrl = "";

    public final String getShortUrl() {
        return this.shortUrl;
    }
}
