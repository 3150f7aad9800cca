package app.util;

import android.net.Uri;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** The url with key=value added to its query (encoded), after any parameters it already has. */
    public static String appendQueryParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
