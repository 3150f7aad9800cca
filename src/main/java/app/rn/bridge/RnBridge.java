/*
 * Single gateway from the React Native layer to the host app's RnHostService, which is looked up
 * in ServiceRegistry when the class loads. Each method reads the static impl and, when it is null,
 * skips the call or substitutes a fallback. The fallbacks are false for checks, null for account,
 * device info and extra, and empty strings for params, host and session. resolveSource falls back
 * to the text "null". login adapts the host's Boolean callback to LoginHelper.LoginCallback.
 */
package app.rn.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import comm.event.ServiceRegistry;
import app.evdeto.LoginHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import host.bridge.api.rn.Callback;
import host.bridge.api.rn.service.AccountInfo;
import host.bridge.api.rn.service.RnHostService;

public final class RnBridge {
    public static final RnBridge INSTANCE = new RnBridge();
    /**
     * Public, static and non-final, so each method uses whatever value the field holds at call
     * time.
     */
    public static RnHostService impl = (RnHostService) ServiceRegistry.getService(RnHostService.class);

    public final boolean isSupported() {
        // Copying the field into a local makes the null check and the call use the same reference.
        RnHostService service = impl;
        return service != null && service.isSupported();
    }

    public final boolean isLoggedIn() {
        RnHostService service = impl;
        return service != null && service.isLoggedIn();
    }

    public final void sendJson(JsonObject jsonObject) {
        RnHostService service = impl;
        if (service != null) {
            service.sendJson(jsonObject.toString());
        }
    }

    public final void login(final LoginHelper.LoginCallback loginCallback) {
        RnHostService service = impl;
        if (service != null) {
            service.login(new Callback<Boolean>() {
                @Override
                public void onResult(Boolean bool) {
                    // A null Boolean from the host counts as a failed login.
                    loginCallback.onLoginResult(bool != null ? bool.booleanValue() : false);
                }
            });
        }
    }

    public final boolean isDebugMode() {
        RnHostService service = impl;
        return service != null && service.isDebug();
    }

    /**
     * The callback goes straight to the host, so without a service it is never invoked.
     */
    public final void queryCount(Context context, String str, Callback<Integer> callback) {
        RnHostService service = impl;
        if (service != null) {
            service.queryCount(context, str, callback);
        }
    }

    public final void sendEngagingMessage(int i, String str) {
        RnHostService service = impl;
        if (service != null) {
            service.sendEngagingMessage(i, str);
        }
    }

    public final String buildParams(HashMap<String, Object> hashMap) {
        RnHostService service = impl;
        String params = service != null ? service.buildParams(hashMap) : null;
        return params != null ? params : "";
    }

    /**
     * Unlike the other string getters, a missing service or result yields the four-character text
     * "null" rather than an empty string.
     */
    public final String resolveSource(String str) {
        RnHostService service = impl;
        String resolved = service != null ? service.resolveSource(str) : null;
        return resolved != null ? resolved : "null";
    }

    public final void openUri(Uri uri, Activity activity) {
        RnHostService service = impl;
        if (service != null) {
            service.openUri(uri, activity);
        }
    }

    /**
     * Null without a host service, so callers must check before use.
     */
    public final AccountInfo getAccount() {
        RnHostService service = impl;
        if (service != null) {
            return service.getAccount();
        }
        return null;
    }

    public final String getDeviceInfo(Context context) {
        RnHostService service = impl;
        if (service != null) {
            return service.getDeviceInfo(context);
        }
        return null;
    }

    /**
     * Empty string when either the service or its host value is missing.
     */
    public final String getApiHost() {
        RnHostService service = impl;
        String apiHost = service != null ? service.getApiHost() : null;
        return apiHost != null ? apiHost : "";
    }

    public final String getSessionId() {
        RnHostService service = impl;
        String sessionId = service != null ? service.getSessionId() : null;
        return sessionId != null ? sessionId : "";
    }

    public final Object getExtra() {
        RnHostService service = impl;
        if (service != null) {
            return service.getExtra();
        }
        return null;
    }

    public final JsonObject getResultJson() {
        String str;
        RnHostService service = impl;
        // A missing service or result string is replaced by empty text before parsing.
        if (service == null || (str = service.getResultString()) == null) {
            str = "";
        }
        JsonElement parse = new JsonParser().parse(str);
        // getAsJsonObject requires the parsed text to be a JSON object, and
        // RnEventHelper.sendUserInfo takes this result directly.
        JsonObject asJsonObject = parse.getAsJsonObject();
        return asJsonObject;
    }

    public final void reset() {
        RnHostService service = impl;
        if (service != null) {
            // Plain forward that does nothing when no host service is registered.
            service.reset();
        }
    }

    public final void release() {
        RnHostService service = impl;
        if (service != null) {
            service.release();
        }
    }
}
