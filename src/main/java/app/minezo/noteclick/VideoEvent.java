/*
 * Base for video events. ContentEvent carries a required, non-null text. The marker constructor
 * only delegates to the no-argument one, so subclasses reach it by calling super(null).
 */
package app.minezo.noteclick;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VideoEvent {
    public VideoEvent() {
    }

    public VideoEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ContentEvent extends VideoEvent {
        public final String content;

        public ContentEvent(String content) {
            super(null);
            Intrinsics.checkParameterIsNotNull(content, "content");
            this.content = content;
        }

        public final String getContent() {
            return content;
        }
    }
}
