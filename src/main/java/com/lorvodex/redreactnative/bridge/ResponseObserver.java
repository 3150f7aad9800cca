/*
 * Receives Retrofit responses, fills a map shared with the caller, then resolves the caller's
 * promise with that map. A successful response adds result 0 and the body, parsed as a JSON
 * object, under response. Any other response adds result -1 and the status code, and shows the
 * HTTP message as a toast. Stream errors reject the promise instead.
 */
package com.lorvodex.redreactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.io.IOException;

import app.rn.bundle.JsonConverter;
import app.widgets.toast.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import kotlin.jvm.internal.Ref;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

final class ResponseObserver extends DisposableObserver<Response<ResponseBody>> {

    private final Promise promise;
    /**
     * Holder for the map the caller created; the caller must set element before subscribing, since
     * onNext writes into it without a null check.
     */
    private final Ref.ObjectRef<WritableMap> result;

    public ResponseObserver(Promise promise, Ref.ObjectRef<WritableMap> result) {
        this.promise = promise;
        this.result = result;
    }

    @Override public void onComplete() {
        // noop
    }

    @Override public void onError(@NotNull Throwable e) {
        promise.reject(e);
    }

    @Override public void onNext(Response<ResponseBody> response) {
        String text;
        if (response.isSuccessful()) {
            ((WritableMap)this.result.element).putInt("result", 0);
            ResponseBody body = response.body();
            try {
                text = body.string();
                WritableMap responseParam = JsonConverter.INSTANCE.toWritableMap(new JSONObject(text));
                ((WritableMap)this.result.element).putMap("response", responseParam);
            } catch (IOException | JSONException e) {
                // An unreadable body, or a body that is not a JSON object, escapes as an unchecked
                // exception and the promise is not resolved on this path.
                throw new RuntimeException(e);
            }
        } else {
            ((WritableMap)this.result.element).putInt("result", -1);
            ((WritableMap)this.result.element).putInt("status", response.code());
            text = response.message();
            ToastUtils.show(text);
        }
        // Both branches resolve, so an HTTP error status reaches JS as a result map rather than as
        // a rejection.
        promise.resolve((WritableMap)this.result.element);
    }

}
