/*
 * Parses a response body into a JSONObject and returns its data array.
 */
package com.lorvodex.tags.library.sticker.selectview.datasource;

import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseDataArray implements Function<String, JSONArray> {
    public static final ParseDataArray INSTANCE = new ParseDataArray();

    public ParseDataArray() {
    }

    public final JSONArray apply(String response) throws JSONException {
        // Malformed JSON throws JSONException; a missing or non-array data key makes optJSONArray
        // return null instead.
        return new JSONObject(response).optJSONArray("data");
    }
}
