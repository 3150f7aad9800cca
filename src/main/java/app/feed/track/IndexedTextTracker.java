/*
 * Records both a 1-based position and a label on a tracking event builder, using values captured
 * at construction; the untyped invoke casts and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexedTextTracker extends Lambda implements Function1 {
    public final int index;
    public final String text;

    public IndexedTextTracker(int index, String str) {
        super(1);
        this.index = index;
        this.text = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Index 0 is written as 1, index 3 as 4.
     */
    public final void invoke(TrackEventBuilder trackEventBuilder) {
        // The tracked position is 1-based.
        trackEventBuilder.setIndex(this.index + 1);
        // The text is passed unchecked, so a null reaches setText as is.
        trackEventBuilder.setText(this.text);
    }
}
