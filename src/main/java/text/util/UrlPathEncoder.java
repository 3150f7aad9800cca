/*
 * URL-encodes each slash-separated segment of a path as UTF-8 while keeping the slashes
 * themselves, and returns null for null input.
 */
package text.util;

import com.lorvodex.robuster.exception.RobusterClientException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.storage.ErrorCode;

public class UrlPathEncoder {

    public static String encodePath(String path) throws RobusterClientException {
        if (path == null){
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // split drops trailing empty strings, so "a/b/" gives [a, b] and "/" gives an empty array,
        // which is why a trailing slash is re-added below.
        String[] paths = path.split("/");
        try {
            for (int i = 0; i < paths.length - 1; i ++) {
                builder.append(URLEncoder.encode(paths[i], "utf-8"));
                builder.append("/");
            }
            if (path.endsWith("/")) {
                // The length check covers the path "/", whose empty array yields just "/".
                builder.append(paths.length>0?URLEncoder.encode(paths[paths.length-1], "utf-8"):"");
                builder.append("/");
            } else {
                builder.append(paths.length>0?URLEncoder.encode(paths[paths.length-1], "utf-8"):"");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RobusterClientException(ErrorCode.INTERNAL_ERROR.getCode(), e);
        }
        return builder.toString();
    }
}
