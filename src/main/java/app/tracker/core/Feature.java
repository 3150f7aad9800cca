/*
 * Keeps one global set of enabled capture features, filled by resetFeatures when the class loads,
 * so six of the seven constants start enabled. HookedGestureCapture can never be on: enableFeature
 * skips it, and featureEnabled returns false for it even if it is added to the public set
 * directly.
 */
package app.tracker.core;

import java.util.HashSet;
import java.util.Set;

public enum Feature {
    CustomHttpCapture,
    CustomTracingCapture,
    HookedTracingCapture,
    HookedImageCapture,
    HookedDatabaseCapture,
    HookedGestureCapture,
    HookedHttpCapture;
    public static final Set<Feature> enabledFeatures = new HashSet<>();

    static {
        resetFeatures();
    }

    public static void enableFeature(Feature feature) {
        if (feature != HookedGestureCapture) {
            enabledFeatures.add(feature);
        }
    }

    public static void disableFeature(Feature feature) {
        enabledFeatures.remove(feature);
    }

    public static boolean featureEnabled(Feature feature) {
        return feature != HookedGestureCapture && enabledFeatures.contains(feature);
    }

    public static void resetFeatures() {
        enabledFeatures.clear();
        enableFeature(CustomHttpCapture);
        enableFeature(HookedTracingCapture);
        enableFeature(CustomTracingCapture);
        enableFeature(HookedImageCapture);
        enableFeature(HookedDatabaseCapture);
        enableFeature(HookedHttpCapture);
    }
}
