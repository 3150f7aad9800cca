/*
 * Keeps process-wide on/off switches in static fields, so every caller sees one shared value per
 * switch. The setters and getters on INSTANCE only read and write those statics, and each switch
 * stays false until its setter is called.
 */
package app.profile.flags;

public final class FeatureSwitches {
    public static boolean debugEnabled;
    public static final FeatureSwitches INSTANCE;
    public static boolean featureEnabled;

    static {
        INSTANCE = new FeatureSwitches();
    }

    public final void setFeatureEnabled(boolean enableStatus) {
        featureEnabled = enableStatus;
    }

    public final boolean getFeatureEnabled() {
        return featureEnabled;
    }

    public final void setDebugEnabled(boolean enableStatus) {
        debugEnabled = enableStatus;
    }

    public final boolean getDebugEnabled() {
        return debugEnabled;
    }

    /** Whether the notes list shows its tag bar. */
    public static boolean tagBarShown;

    public final void setTagBarShown(boolean shown) {
        tagBarShown = shown;
    }
}
