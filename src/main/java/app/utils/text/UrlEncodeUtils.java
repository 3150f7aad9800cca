package app.utils.text;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes text for a URL query; null encodes to "".
 */
public final class UrlEncodeUtils {
    private UrlEncodeUtils() {
    }

    public static String encode(String value) {
        return encode(value, "UTF-8");
    }

    /** Encodes in the named charset; an unknown charset is an IllegalArgumentException. */
    public static String encode(String value, String charset) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("unknown charset " + charset, e);
        }
    }
}
