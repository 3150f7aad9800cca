/*
 * Maps integer media error codes to message strings and wraps a message in a JSON object under the
 * key errMsg. Codes missing from the table fall back to MEDIA_ERR_SRC_NOT_SUPPORTED.
 */
package swan.lifecycle;

import android.util.SparseArray;

import com.baidu.swan.apps.SwanAppLibConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaErrorCodes {
    public static final SparseArray<String> errorMessages;

    static {
        boolean debug = SwanAppLibConfig.DEBUG;
        new SparseArray<String>(32);
        errorMessages = new SparseArray<>();
        errorMessages.put(-2022, "MEDIA_ERR_NETWORK");
        errorMessages.put(-111, "MEDIA_ERR_NETWORK");
    }

    public static String getErrorMessage(int result) {
        // Example: -111 gives MEDIA_ERR_NETWORK, and 0 gives MEDIA_ERR_SRC_NOT_SUPPORTED.
        return errorMessages.get(result, "MEDIA_ERR_SRC_NOT_SUPPORTED");
    }

    public static JSONObject buildField(String key, Object value) {
        JSONObject jsonObject = new JSONObject();
        // Only String and Integer values are stored; any other type, null included, yields an
        // empty object. A JSONException is swallowed, which also leaves the object empty.
        if (value instanceof String) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
            }
            return jsonObject;
        } else if (value instanceof Integer) {
            try {
                jsonObject.put(key, ((Integer) value).intValue());
            } catch (JSONException e) {
            }
            return jsonObject;
        }
        return jsonObject;
    }

    public static JSONObject buildErrorResult(int errorCode) {
        // Example: buildErrorResult(-2022) yields {"errMsg":"MEDIA_ERR_NETWORK"}.
        return buildField("errMsg", getErrorMessage(errorCode));
    }
}
