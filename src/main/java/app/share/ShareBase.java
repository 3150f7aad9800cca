/*
 * Base for share requests, holding an immutable platform id and content type. The masked
 * constructor fills in a default for each bit set: platform -1 and an empty content type. The
 * no-argument constructor passes mask 3 to take both defaults.
 */
package app.share;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ShareBase {
    public final String contentType;
    public final int platform;

    public ShareBase() {
        this(0, null, 3, null);
    }

    public ShareBase(int platform, String contentType) {
        Intrinsics.checkParameterIsNotNull(contentType, "contentType");
        this.platform = platform;
        this.contentType = contentType;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final int getPlatform() {
        return this.platform;
    }

    // Uses the default value for every argument whose bit is set in mask
    public ShareBase(int platform, String contentType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1 : platform, (mask & 2) != 0 ? "" : contentType);
    }
}
