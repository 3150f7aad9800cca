/*
 * Turns a Gson JsonObject passed to a Kotlin callback into a React Native WritableMap and resolves
 * the held promise with it. The object is written to text and parsed again with org.json, because
 * the converter takes a JSONObject.
 */
package com.lorvodex.redreactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;

import app.rn.bundle.JsonConverter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonResolveCallback extends Lambda<Unit> implements Function1<JsonObject, Unit> {

    final Promise promise;

    JsonResolveCallback(Promise promise) {
        super(1);
        this.promise = promise;
    }

    public final void resolveJson(@NotNull JsonObject it) {
        WritableMap map;
        try {
            map = JsonConverter.INSTANCE.toWritableMap(new JSONObject(it.toString()));
        } catch (JSONException e) {
            // A parse failure is rethrown unchecked, so in that case the promise is neither
            // resolved nor rejected here.
            throw new RuntimeException(e);
        }
        this.promise.resolve(map);
    }

    @Override
    public Unit invoke(JsonObject value) {
        this.resolveJson(value);
        return Unit.INSTANCE;
    }
}
