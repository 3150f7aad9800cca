/*
 * Describes an event sent on CommonModelActionBus by its type string, the only value a subscriber
 * can read back through getEventType.
 */
package app.social.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommonModelActionEvent {
    public final String eventType;

    static {
        new Companion(null);
    }

    // dataId is only checked for null, it is not kept
    public CommonModelActionEvent(String eventType, String dataId) {
        Intrinsics.checkParameterIsNotNull(eventType, "eventType");
        Intrinsics.checkParameterIsNotNull(dataId, "dataId");
        this.eventType = eventType;
    }

    public CommonModelActionEvent(String eventType, String dataId, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask marks dataId as omitted and swaps in "": with mask 2 a null dataId passes
        // the two-argument constructor's check; with mask 0 it is passed on unchanged and a null
        // fails there.
        this(eventType, (mask & 2) != 0 ? "" : dataId);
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
