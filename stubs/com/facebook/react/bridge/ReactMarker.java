/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each marker the instance logs to the listeners added here. */
public final class ReactMarker {
    private static final CopyOnWriteArrayList<MarkerListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ReactMarker() {
    }

    public interface MarkerListener {
        void logMarker(ReactMarkerConstants name, String tag, int instanceKey);
    }

    public static void addListener(MarkerListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(MarkerListener listener) {
        LISTENERS.remove(listener);
    }

    public static void logMarker(ReactMarkerConstants name, String tag, int instanceKey) {
        for (MarkerListener listener : LISTENERS) {
            listener.logMarker(name, tag, instanceKey);
        }
    }

    public static void logMarker(ReactMarkerConstants name) {
        logMarker(name, null, 0);
    }
}
