/*
 * Exposes a finished HTTP exchange as status code, headers and text body.
 */
package app.bridge;

import java.util.Map;

public interface ResponseData {
    Map<String, String> headers();

    int code();

    String body();
}
