package app.rn.bridge.module;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

/** Turns a map into the JSON object a request body carries. */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static JsonObject toJsonObject(Map<?, ?> map) {
        return map == null ? new JsonObject() : GSON.toJsonTree(map).getAsJsonObject();
    }
}
