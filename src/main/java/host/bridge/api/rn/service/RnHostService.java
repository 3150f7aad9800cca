package host.bridge.api.rn.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

import host.bridge.api.rn.Callback;

/**
 * What the host app offers its React Native pages, looked up from the ServiceRegistry: the API host, the account, the
 * device, sign-in, links and the messages pages send.
 */
public interface RnHostService {

    boolean isSupported();

    boolean isLoggedIn();

    void sendJson(String json);

    void login(Callback<Boolean> callback);

    boolean isDebug();

    void queryCount(Context context, String key, Callback<Integer> callback);

    void sendEngagingMessage(int type, String message);

    String buildParams(HashMap<String, Object> params);

    String resolveSource(String source);

    void openUri(Uri uri, Activity activity);

    AccountInfo getAccount();

    String getDeviceInfo(Context context);

    String getApiHost();

    String getSessionId();

    Object getExtra();

    String getResultString();

    void reset();

    void release();
}
