/*
 * Writes a text, an id and a position one above the captured index into a TrackEventBuilder,
 * substituting an empty string when the captured text is null.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class TextIndexAction extends Lambda implements Function1 {
    public final String $id;
    public final int $index;
    public final String $text;

    /**
     * Argument order is text, id, index, which differs from the field declaration order; callers
     * must pass them in this order.
     */
    public TextIndexAction(String str, String str2, int i) {
        super(1);
        this.$text = str;
        this.$id = str2;
        this.$index = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        String str = this.$text;
        if (str == null) {
            str = "";
        }
        trackEventBuilder.setText(str);
        trackEventBuilder.setId(this.$id);
        // Position is index plus one, so index 3 is written as 4.
        trackEventBuilder.setPosition(this.$index + 1);
    }
}
