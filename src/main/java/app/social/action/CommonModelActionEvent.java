package app.social.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommonModelActionEvent {
    public final String eventType;

    static {
        // Creates a Companion and discards it; it holds no state.
        new Companion(null);
    }

    // dataId is only checked for null, it is not kept
    public CommonModelActionEvent(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "eventType");
        Intrinsics.checkParameterIsNotNull(str2, "dataId");
        this.eventType = str;
    }

    /**
     * Mask bit 2 replaces dataId with "", so a null passed with that bit set gets past the null
     * check.
     */
    public CommonModelActionEvent(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? "" : str2);
    }

    public final String getEventType() {
        return this.eventType;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
