/*
 * Converts org.json objects and arrays into React Native writable maps and arrays, walking nested
 * values recursively. toWritableMap and toWritableArray call each other for every nested object or
 * array, so the result mirrors the input's full structure. Both apply the same rules to each
 * scalar.
 */
package app.rn.bundle;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsonConverter {
    public static final JsonConverter INSTANCE;

    static {
        INSTANCE = new JsonConverter();
    }

    /**
     * Builds a new native map on each call, and an empty object gives an empty map. Each value is
     * tested against types in a fixed order. Integer goes to int and Double to double. Any other
     * number type, such as a Long for a value above the int range like 3000000000, falls to the
     * last branch and is stored as the string "3000000000".
     */
    public final WritableMap toWritableMap(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
        WritableMap map = (WritableMap) (new WritableNativeMap());
        Iterator keys = jsonObject.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, this.toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, this.toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Double) {
                map.putDouble(key, (Double) value);
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (Intrinsics.areEqual(value, JSONObject.NULL)) {
                map.putNull(key);
            } else {
                map.putString(key, value.toString());
            }
        }

        return map;
    }

    /**
     * Same type rules as toWritableMap, applied by index so element order is kept; for example,
     * [1, 2.5, null, true] pushes int 1, double 2.5, null, then true.
     */
    public final WritableArray toWritableArray(JSONArray jsonArray) throws JSONException {
        WritableArray array = (WritableArray) (new WritableNativeArray());
        int i = 0;

        for (int length = jsonArray.length(); i < length; ++i) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(this.toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(this.toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Double) {
                array.pushDouble((Double) value);
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else if (Intrinsics.areEqual(value, JSONObject.NULL)) {
                array.pushNull();
            } else {
                array.pushString(value.toString());
            }
        }

        return array;
    }
}
