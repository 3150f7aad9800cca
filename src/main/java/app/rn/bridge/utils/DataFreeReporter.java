/*
 * Relays boolean events from ServiceRegistry to React Native as DATA_FREE JSON events and drops
 * repeated values. attach stores the context and registers under the bridge session id, and detach
 * clears both. onNotify reads the boolean stored under the event's own name and forwards it only
 * when it differs from the last value seen.
 */
package app.rn.bridge.utils;

import com.facebook.react.bridge.ReactContext;
import com.lorvodex.android.xhscomm.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import comm.event.ServiceRegistry;
import app.rn.base.comm.listener.CommEventListener;
import rn.events.EventEmitter;
import rn.events.ViewEventType;

import app.rn.bridge.RnBridge;

public final class DataFreeReporter implements CommEventListener {
    /**
     * Starts as null, so the first event counts as a change whichever boolean it carries.
     */
    public Boolean lastValue;
    public ReactContext reactContext;

    public final void attach(ReactContext reactContext) {
        this.reactContext = reactContext;
        ServiceRegistry.register(RnBridge.INSTANCE.getSessionId(), this);
    }

    public final void detach() {
        this.reactContext = null;
        ServiceRegistry.unregister(this);
    }

    @Override
    public void onNotify(Event event) {
        if (!(event == null || event.getName() == null)) {
            // A missing key reads as false. lastValue is updated even when no context is attached,
            // so a change seen while detached is not sent again later.
            boolean z2 = event.getData().getBoolean(event.getName(), false);
            if (!Intrinsics.areEqual(Boolean.valueOf(z2), this.lastValue)) {
                sendDataFree(event.getName(), z2);
                this.lastValue = Boolean.valueOf(z2);
            }
        }
    }

    public final void sendDataFree(String str, boolean z2) {
        ReactContext reactContext = this.reactContext;
        if (reactContext != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                // put throws JSONException for a null name; it is rethrown unchecked rather than
                // declared.
                jSONObject.put(str, z2);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            EventEmitter.instance.sendEvent(reactContext, ViewEventType.DATA_FREE.getType(), jSONObject);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
