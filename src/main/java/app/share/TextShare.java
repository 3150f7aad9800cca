/*
 * Holds a text share for one platform. ShareBase gets an empty content type, and the content
 * string starts empty with a setter that rejects null.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

public final class TextShare extends ShareBase {
    public String content;

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    public TextShare(int platform) {
        super(platform, "");
        this.content = "";
    }
}
