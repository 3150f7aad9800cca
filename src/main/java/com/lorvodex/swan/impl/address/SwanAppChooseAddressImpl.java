/*
 * The OkHttp call runs on the client's dispatcher and both callbacks arrive on a background
 * thread, so each answer to the mini-app goes through a main-looper handler.
 */
package com.lorvodex.swan.impl.address;

import android.os.Handler;
import android.os.Looper;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppChooseAddress;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;

import app.net.client.HttpClientHolder;
import app.oauth.OAuthRequestFactory;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Fetches the signed-in user's shipping addresses for a mini-app (the request carries the app's id and the
 * user's session) and answers on the main thread: the server's JSON, or its HTTP code (-1 when no answer came).
 */
public class SwanAppChooseAddressImpl implements ISwanAppChooseAddress {
    /**
     * Bound to the main looper rather than the current thread's, so the instance may be created on
     * any thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void chooseAddress(final Callback callback) {
        HttpClientHolder.instance.getClient()
                .newCall(OAuthRequestFactory.buildShoppingAddressRequest(Collections.<String, String>emptyMap()))
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // String.valueOf turns a null exception message into the text "null".
                        main.post(() -> callback.onError(-1, String.valueOf(e.getMessage())));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once, here on the network thread; a missing body
                        // becomes empty text.
                        String body = response.body() != null ? response.body().string() : "";
                        int code = response.code();
                        if (!response.isSuccessful()) {
                            main.post(() -> callback.onError(code, body));
                            return;
                        }
                        // A 2xx body that is not a JSON object, such as "[]" or empty text, ends
                        // in onError with the HTTP code and the parser's message.
                        try {
                            JSONObject result = new JSONObject(body);
                            main.post(() -> callback.onResult(result));
                        } catch (JSONException e) {
                            main.post(() -> callback.onError(code, e.getMessage()));
                        }
                    }
                });
    }
}
