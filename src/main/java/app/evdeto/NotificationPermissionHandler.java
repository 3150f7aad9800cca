/*
 * Reports permission states to React Native as maps with a result code and a value string.
 * checkPermission asks PermissionUtils about one named permission, and checkNotificationStatus
 * asks NotificationManagerCompat whether the app may post notifications. Missing input gives
 * result -1 with an error text. A completed check gives result 0 with "granted" or "denied", and
 * each path resolves the promise once.
 */
package app.evdeto;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import com.lorvodex.utils.core.PermissionUtils;
import app.rn.bundle.JsonConverter;
import com.facebook.react.bridge.Promise;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationPermissionHandler {
    public static final NotificationPermissionCompanion Companion = new NotificationPermissionCompanion();

    public static final class NotificationPermissionCompanion {
        public NotificationPermissionCompanion() {
        }
    }

    /**
     * The null checks run in order, so when both the permission name and the activity are null the
     * reply names the missing data, not the activity.
     */
    public final void checkPermission(Activity activity, String str, Promise promise) throws JSONException {
        String str2;
        JSONObject jSONObject = new JSONObject();
        if (str == null) {
            jSONObject.put("result", -1);
            jSONObject.put("value", "data is null");
            promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
        } else if (activity == null) {
            jSONObject.put("result", -1);
            jSONObject.put("value", "activity is null");
            promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
        } else {
            boolean granted = PermissionUtils.INSTANCE.isGranted(activity, str);
            String str3 = "value";
            String str4 = "result";
            // Result 0 only marks that the check ran, since both branches put 0, so callers must
            // read value to learn the permission state.
            if (granted) {
                jSONObject.put(str4, 0);
                str2 = "granted";
            } else {
                jSONObject.put(str4, 0);
                str2 = "denied";
            }
            jSONObject.put(str3, str2);
            promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
        }
    }

    public final void checkNotificationStatus(Activity activity, Promise promise) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        if (activity == null) {
            jSONObject.put("result", -1);
            jSONObject.put("value", "activity is null");
            promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
            return;
        }
        String str = "value";
        String str2 = "result";
        // areNotificationsEnabled reflects the app-wide notification switch rather than any single
        // channel.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            jSONObject.put(str2, 0);
            jSONObject.put(str, "granted");
        } else {
            // Both outcomes use result 0, matching checkPermission, with only the value text
            // telling them apart.
            jSONObject.put(str2, 0);
            jSONObject.put(str, "denied");
        }
        promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
    }
}
