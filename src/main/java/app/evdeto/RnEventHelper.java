/*
 * Helpers that move data between React Native and native services. User info comes back from
 * RnBridge as a promise reply. Emitter events, RN display tracking, hybrid event data and APM
 * records go out to their managers. The emitter and hybrid payloads pass through CodecUtils.decode
 * first.
 */
package app.evdeto;

import app.tracker.event.EventTracker;
import app.tracker.event.EventType;
import com.app.common.codec.CodecUtils;
import com.app.emitter.EmitterManager;
import app.rn.bridge.RnBridge;
import app.rn.bundle.JsonConverter;
import app.tracker.display.TrackerDisplayManager;
import app.tracker.display.TrackerType;
import com.facebook.react.bridge.Promise;

import org.json.JSONException;
import org.json.JSONObject;

public final class RnEventHelper {
    public static final RnEventHelper INSTANCE = new RnEventHelper();
    public static final RnEventHelper instance = INSTANCE;

    public final void sendUserInfo(Promise promise) throws JSONException {
        // The Gson object from RnBridge is turned into text and reparsed as an org.json object,
        // the type JsonConverter.toWritableMap takes here.
        promise.resolve(JsonConverter.INSTANCE.toWritableMap(new JSONObject(RnBridge.INSTANCE.getResultJson().toString())));
    }

    public final void sendEmitterEvent(String str) {
        if (str != null) {
            EmitterManager manager = EmitterManager.getInstance();
            // Null input or no registered emitter means the event is dropped without error.
            if (manager.getEmitter() != null) {
                EmitterManager manager2 = EmitterManager.getInstance();
                manager2.getEmitter().emit(CodecUtils.decode(str), "");
            }
        }
    }

    public final void logRnEvent(String str, boolean z) {
        // Tracking happens only when the flag is true, and otherwise the call has no effect.
        if (z) {
            TrackerDisplayManager.Companion.getInstance().trackFromJson(str, TrackerType.TYPE_RN.getDisplayName());
        }
    }

    public final void reportHybridData(String str) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.setEventType(EventType.EVENT_TYPE_HYBRID);
        // The decoded bytes, not the original string, become the event data before track() is
        // called.
        byte[] decoded = CodecUtils.decode(str);
        eventTracker.setEventData(decoded);
        eventTracker.track();
    }

    public final void reportApmEvent(String str) {
        // Recorded under the fixed title RN_APM with the string passed through unchanged.
        TrackerDisplayManager.Companion.getInstance().trackWithTitle("RN_APM", str, TrackerType.TYPE_RN.getDisplayName());
    }
}
