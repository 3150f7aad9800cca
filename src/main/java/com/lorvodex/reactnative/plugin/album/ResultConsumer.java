/*
 * The success end of the picking pipeline, run on the main thread. It dismisses the loading dialog
 * first, then converts the parsed JSONObject into a React Native map through JsonConverter and
 * resolves the callback's promise with that map.
 */
package com.lorvodex.reactnative.plugin.album;

import com.facebook.react.bridge.Promise;

import app.rn.bundle.JsonConverter;
import lib.app.widgets.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class ResultConsumer<T> implements Consumer<JSONObject> {

    public final ChooseFileCallback callback;
    public final LoadingDialog loadingDialog;

    public ResultConsumer(ChooseFileCallback callback, LoadingDialog loadingDialog) {
        this.callback = callback;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void accept(JSONObject it) throws Exception {
        this.loadingDialog.dismiss();
        Promise promise = this.callback.promise;
        JsonConverter converter = JsonConverter.INSTANCE;
        promise.resolve(converter.toWritableMap(it));
    }
}
