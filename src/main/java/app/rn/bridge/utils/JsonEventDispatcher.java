/*
 * Process-wide fan-out of Gson JsonObject events: listeners in a static copy-on-write list each
 * receive every dispatched object, in the order they were added.
 */
package app.rn.bridge.utils;

import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class JsonEventDispatcher {
    public static final JsonEventDispatcher INSTANCE = new JsonEventDispatcher();
    public static final JsonEventDispatcher instance = INSTANCE;
    /**
     * Copy-on-write means dispatch iterates a snapshot. A listener added or removed during a
     * dispatch takes effect from the next dispatch.
     */
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onEvent(JsonObject jsonObject);
    }

    public final void addListener(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "receiver");
        // Duplicates are kept: a listener added twice is called twice, and each remove drops one
        // occurrence.
        listeners.add(listener);
    }

    public final void removeListener(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "receiver");
        listeners.remove(listener);
    }

    public final void dispatch(JsonObject jsonObject) {
        Iterator<Listener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onEvent(jsonObject);
        }
    }
}
