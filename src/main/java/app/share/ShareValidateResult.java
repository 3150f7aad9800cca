/*
 * The immutable result of a share validation: an action code, a link, a track id and dialog
 * content, all non-null. The action constants are -1 for deny, 0 for need grant and 1 for grant.
 * The masked constructor substitutes a default for each set bit. The no-argument constructor
 * passes mask 15, so every field takes its default.
 */
package app.share;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareValidateResult {
    public static final ValidateDefaults Companion = new ValidateDefaults(null);
    public static final int VALIDATE_ACTION_DENY = -1;
    public static final int VALIDATE_ACTION_GRANT = 1;
    public static final int VALIDATE_ACTION_NEED_GRANT = 0;
    public final int action;
    public final String link;
    public final ConfirmDialogContent msg;
    public final String track_id;

    public static final class ValidateDefaults {
        public ValidateDefaults() {
        }

        public ValidateDefaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ShareValidateResult(int action, String link, String trackId, ConfirmDialogContent msg) {
        Intrinsics.checkParameterIsNotNull(link, "link");
        Intrinsics.checkParameterIsNotNull(trackId, "track_id");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.action = action;
        this.link = link;
        this.track_id = trackId;
        this.msg = msg;
    }

    // Uses the default value for every argument whose bit is set in mask
    public ShareValidateResult(int action, String link, String trackId, ConfirmDialogContent msg, int mask, DefaultConstructorMarker marker) {
        // With mask 15, action becomes -1, which equals VALIDATE_ACTION_DENY. Both strings become
        // empty, and msg is a ConfirmDialogContent built with its own full default mask of 15.
        this((mask & 1) != 0 ? -1 : action, (mask & 2) != 0 ? "" : link, (mask & 4) != 0 ? "" : trackId, (mask & 8) != 0 ? new ConfirmDialogContent(null, null, null, null, 15, null) : msg);
    }

    public final int getAction() {
        return this.action;
    }

    public final String getLink() {
        return this.link;
    }

    public final ConfirmDialogContent getMsg() {
        return this.msg;
    }

    public final String getTrack_id() {
        return this.track_id;
    }

    public ShareValidateResult() {
        this(0, null, null, null, 15, null);
    }
}
