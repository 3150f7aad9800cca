/*
 * An immutable pair of content and code strings, both non-null. The no-argument constructor passes
 * mask 3, so both default to empty strings. A nested holder instance and a note link-type constant
 * are exposed statically.
 */
package app.share;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareCode {
    public static final ShareCodeDefaults Companion = new ShareCodeDefaults(null);
    public static final String SHARE_LINK_TYPE_NOTE = "note";
    public final String code;
    public final String content;

    /**
     * An empty holder with no members; its marker constructor only delegates to the no-argument
     * one.
     */
    public static final class ShareCodeDefaults {
        public ShareCodeDefaults() {
        }

        public ShareCodeDefaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ShareCode() {
        this(null, null, 3, null);
    }

    public ShareCode(String content, String code) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.content = content;
        this.code = code;
    }

    // Uses the default value for every argument whose bit is set in mask
    public ShareCode(String content, String code, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : content, (mask & 2) != 0 ? "" : code);
    }

    public final String getCode() {
        return this.code;
    }

    public final String getContent() {
        return this.content;
    }
}
