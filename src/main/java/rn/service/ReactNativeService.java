package rn.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.JsonObject;

/**
 * What the React Native host offers the rest of the app through the ServiceRegistry: opening a React page, the
 * bundles it holds, its HTTP client and the deep links it can serve.
 */
public interface ReactNativeService {

    /** The JSON map of the bundles installed on the device. */
    String getModuleName();

    /** Opens the React page described by the extras. */
    void openPage(Context context, Bundle extras, int requestCode);

    /** Checks the bundles against the server's newest list. */
    void clearCache();

    /** The HTTP client React pages load through. */
    Object getUserAgent(Context context);

    /** The HTTP request for a React image request, or null when it carries no headers. */
    Object buildRequest(Object request);

    void trackEvent(JsonObject value);

    void openUrl(String url);

    /** Whether the bundle that the link names is ready to show. */
    boolean handleDeepLink(Uri deepLink);
}
