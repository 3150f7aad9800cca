/*
 * Two process-wide boolean flags, both false until set. The values live in static fields, so the
 * INSTANCE accessors and direct field access share one value across all callers, with no
 * synchronization.
 */
package app.profile.source;

public final class ProfileFlags {

    public static boolean firstFlag;

    public static boolean secondFlag;

    public static final ProfileFlags INSTANCE = new ProfileFlags();

    public final void setSecondFlag(boolean value) {
        secondFlag = value;
    }

    public final boolean getSecondFlag() {
        return secondFlag;
    }

    public final void setFirstFlag(boolean value) {
        firstFlag = value;
    }

    public final boolean getFirstFlag() {
        return firstFlag;
    }
}
