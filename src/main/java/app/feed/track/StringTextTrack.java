/*
 * Sets an extra builder's text to a string captured at construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class StringTextTrack extends Lambda<Unit> implements Function1<ExtraBuilder, Unit> {
    public final String $text;

    public StringTextTrack(String str) {
        super(1);
        this.$text = str;
    }

    @Override
    public final Unit invoke(ExtraBuilder extraBuilder) {
        // No null substitution is made, so a null $text reaches setText as null.
        extraBuilder.setText(this.$text);
        return Unit.INSTANCE;
    }
}
