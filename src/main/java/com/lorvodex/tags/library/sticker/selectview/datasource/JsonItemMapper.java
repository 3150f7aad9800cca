/*
 * Maps an index to the JSONObject at that position in the captured array.
 */
package com.lorvodex.tags.library.sticker.selectview.datasource;

import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonItemMapper implements Function<Integer, JSONObject> {
    public final JSONArray array;

    public JsonItemMapper(JSONArray array) {
        this.array = array;
    }

    /**
     * getJSONObject throws JSONException when the element is not an object, and that exception
     * errors the surrounding stream.
     */
    public final JSONObject apply(Integer index) throws JSONException {
        return this.array.getJSONObject(index.intValue());
    }
}
