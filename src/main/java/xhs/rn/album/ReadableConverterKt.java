/*
 * Turns React Native bridge maps and arrays into org.json values and then, through Gson, into the
 * album's parameter classes; it also provides two key lookups that fall back to a default.
 * toJsonObject and toJsonArray call each other to descend into nested maps and arrays. The two
 * params builders serialize the whole map to a JSON string and let Gson bind it, replacing any
 * thrown failure with a default-constructed object.
 */
package xhs.rn.album;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.google.gson.Gson;
import com.lorvodex.reactnative.plugin.album.entities.RnImageChoosingParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rn.album.model.RnPhotoTakingParams;
import kotlin.jvm.internal.Intrinsics;

public final class ReadableConverterKt {
    /**
     * Returns defaultValue when the key is absent or when reading it as a double throws, as with a
     * string value; a stored 0.75 comes back as 0.75f.
     */
    public static final float optFloat(ReadableMap readableMap, String key, float defaultValue) {
        if (!readableMap.hasKey(key)) {
            return defaultValue;
        }
        try {
            return (float) readableMap.getDouble(key);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    /**
     * Same fallback rule as optFloat, applied to int values.
     */
    public static final int optInt(ReadableMap readableMap, String key, int defaultValue) {
        if (!readableMap.hasKey(key)) {
            return defaultValue;
        }
        try {
            return readableMap.getInt(key);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    /**
     * Copies each element according to its bridge type, always reading numbers as doubles. Null
     * elements match no case and are left out, as are nested maps or arrays that read back null.
     * The result can therefore be shorter than the input, and later indexes shift down.
     */
    public static final JSONArray toJsonArray(ReadableArray readableArray) throws JSONException {
        JSONArray jSONArray = new JSONArray();
        int size = readableArray.size();
        for (int i = 0; i < size; i++) {
            ReadableType type = readableArray.getType(i);
            switch (type) {
                case Number:
                    jSONArray.put(readableArray.getDouble(i));
                    break;
                case String:
                    jSONArray.put(readableArray.getString(i));
                    break;
                case Map:
                    ReadableMap map = readableArray.getMap(i);
                    if (map != null) {
                        Intrinsics.checkExpressionValueIsNotNull(map, "it");
                        jSONArray.put(toJsonObject(map));
                        break;
                    } else {
                        continue;
                    }
                case Array:
                    ReadableArray array = readableArray.getArray(i);
                    if (array != null) {
                        Intrinsics.checkExpressionValueIsNotNull(array, "it");
                        jSONArray.put(toJsonArray(array));
                        break;
                    } else {
                        continue;
                    }
                case Boolean:
                    jSONArray.put(readableArray.getBoolean(i));
                    break;
            }
        }
        return jSONArray;
    }

    /**
     * Unlike in arrays, null values are kept as JSONObject.NULL. Only a nested map or array that
     * reads back null is skipped, which leaves its key out of the result.
     */
    public static final JSONObject toJsonObject(ReadableMap readableMap) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        ReadableMapKeySetIterator keySetIterator = readableMap.keySetIterator();
        Intrinsics.checkExpressionValueIsNotNull(keySetIterator, "readableMap.keySetIterator()");
        while (keySetIterator.hasNextKey()) {
            String nextKey = keySetIterator.nextKey();
            ReadableType type = readableMap.getType(nextKey);
            switch (type) {
                case Null:
                    jSONObject.put(nextKey, JSONObject.NULL);
                    break;
                case Number:
                    jSONObject.put(nextKey, readableMap.getDouble(nextKey));
                    break;
                case String:
                    jSONObject.put(nextKey, readableMap.getString(nextKey));
                    break;
                case Map:
                    ReadableMap map = readableMap.getMap(nextKey);
                    if (map != null) {
                        Intrinsics.checkExpressionValueIsNotNull(map, "it");
                        jSONObject.put(nextKey, toJsonObject(map));
                        break;
                    } else {
                        continue;
                    }
                case Array:
                    ReadableArray array = readableMap.getArray(nextKey);
                    if (array != null) {
                        Intrinsics.checkExpressionValueIsNotNull(array, "it");
                        jSONObject.put(nextKey, toJsonArray(array));
                        break;
                    } else {
                        continue;
                    }
                case Boolean:
                    jSONObject.put(nextKey, readableMap.getBoolean(nextKey));
                    break;
            }
        }
        return jSONObject;
    }

    /**
     * Binds the whole map to RnImageChoosingParams with Gson, and falls back to a default instance
     * if the conversion or the parsing throws.
     */
    public static final RnImageChoosingParams toImageChoosingParams(ReadableMap readableMap) {
        Intrinsics.checkParameterIsNotNull(readableMap, "map");
        RnImageChoosingParams rnImageChoosingParams;
        try {
            rnImageChoosingParams = (RnImageChoosingParams) new Gson().fromJson(toJsonObject(readableMap).toString(), RnImageChoosingParams.class);
        } catch (Exception unused) {
            rnImageChoosingParams = new RnImageChoosingParams();
        }
        // Flat maxWidth/maxHeight/quality keys without image or video sections
        if (readableMap.hasKey("maxHeight") && !readableMap.hasKey("image") && !readableMap.hasKey("video")) {
            // The flat form is treated as an image-only request with the count fixed at 9, and
            // missing keys fall back to 0. For example, {maxHeight: 800, quality: 0.8} gives
            // maxCount 9, maxWidth 0, maxHeight 800 and quality 0.8. A map with maxWidth but no
            // maxHeight does not take this path.
            rnImageChoosingParams.getImage().setMaxCount(9);
            rnImageChoosingParams.getImage().setMaxWidth(optInt(readableMap, "maxWidth", 0));
            rnImageChoosingParams.getImage().setMaxHeight(optInt(readableMap, "maxHeight", 0));
            rnImageChoosingParams.getImage().setQuality(optFloat(readableMap, "quality", 0.0f));
        }
        Intrinsics.checkExpressionValueIsNotNull(rnImageChoosingParams, "p");
        return rnImageChoosingParams;
    }

    /**
     * Binds the map to RnPhotoTakingParams; any exception during conversion or parsing yields a
     * default-constructed instance instead.
     */
    public static final RnPhotoTakingParams toVideoChoosingParams(ReadableMap readableMap) {
        Intrinsics.checkParameterIsNotNull(readableMap, "map");
        try {
            Object fromJson = new Gson().fromJson(toJsonObject(readableMap).toString(), RnPhotoTakingParams.class);
            Intrinsics.checkExpressionValueIsNotNull(fromJson, "Gson().fromJson(it.toStr…TakingParams::class.java)");
            RnPhotoTakingParams rnPhotoTakingParams = (RnPhotoTakingParams) fromJson;
            Intrinsics.checkExpressionValueIsNotNull(rnPhotoTakingParams, "convertMapToJson(map).le…ms::class.java)\n        }");
            return rnPhotoTakingParams;
        } catch (Exception unused) {
            return new RnPhotoTakingParams();
        }
    }
}
