/*
 * Fills an extra builder with a one-based index and a text label, both captured when the object is
 * built.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class IndexAndTextTrack extends Lambda<Unit> implements Function1<ExtraBuilder, Unit> {
    public final int $index;
    public final String $text;

    public IndexAndTextTrack(int i, String str) {
        super(1);
        this.$index = i;
        this.$text = str;
    }

    @Override
    public final Unit invoke(ExtraBuilder extraBuilder) {
        // The stored index is zero-based, so index 2 is written as 3.
        extraBuilder.setIndex(this.$index + 1);
        extraBuilder.setText(this.$text);
        return Unit.INSTANCE;
    }
}
