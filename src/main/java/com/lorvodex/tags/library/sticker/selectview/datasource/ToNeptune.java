/*
 * Converts one JSONObject to a Neptune by turning it back into a string and letting the held Gson
 * instance deserialize it.
 */
package com.lorvodex.tags.library.sticker.selectview.datasource;

import com.google.gson.Gson;
import com.lorvodex.entities.capa.Neptune;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class ToNeptune implements Function<JSONObject, Neptune> {
    public final Gson gson;

    public ToNeptune(Gson gson) {
        this.gson = gson;
    }

    public final Neptune apply(JSONObject json) {
        return this.gson.fromJson(json.toString(), Neptune.class);
    }
}
