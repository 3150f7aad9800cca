/*
 * Turns a JSONArray into an Observable that emits each element as a JSONObject in index order. It
 * streams the indices from 0 up to, but not including, the length and maps each one through
 * JsonItemMapper.
 */
package com.lorvodex.tags.library.sticker.selectview.datasource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExpandJsonArray implements Function<JSONArray, ObservableSource<? extends JSONObject>> {
    public static final ExpandJsonArray INSTANCE = new ExpandJsonArray();

    public ExpandJsonArray() {
    }

    public final Observable<JSONObject> apply(JSONArray array) {
        // An empty array gives an empty range, so the stream completes without emitting any items.
        return Observable.fromIterable(RangesKt.until(0, array.length())).map(new JsonItemMapper(array));
    }
}
