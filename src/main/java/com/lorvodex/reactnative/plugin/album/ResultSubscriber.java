/*
 * The source of the picking pipeline. On subscription it calls the module's parseResults with
 * result set to true, so a cancel returns the preselected items, then emits that one JSONObject
 * and completes. It runs on the io scheduler chosen by ChooseFileCallback, so resizing stays off
 * the main thread.
 */
package com.lorvodex.reactnative.plugin.album;

import java.util.ArrayList;

import app.main.media.picker.album.ChooseResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public final class ResultSubscriber<T> implements ObservableOnSubscribe<JSONObject> {

    public final ChooseFileCallback callback;
    public final ChooseResult code;
    public final ArrayList images;

    public ResultSubscriber(ChooseFileCallback callback, ChooseResult code, ArrayList images) {
        this.callback = callback;
        this.code = code;
        this.images = images;
    }

    @Override
    public final void subscribe(ObservableEmitter<JSONObject> it) {
        ChooseFileCallback chooseFileCallback = this.callback;
        it.onNext(chooseFileCallback.module.parseResults(true, this.code, this.images, chooseFileCallback.params.getImage(), this.callback.params.getPreSelectList()));
        it.onComplete();
    }
}
