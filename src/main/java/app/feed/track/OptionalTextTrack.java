/*
 * Writes a captured text onto a text builder only if it is non-null; nothing at all is set for a
 * null text.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TextBuilder;

public final class OptionalTextTrack extends Lambda<Unit> implements Function1<TextBuilder, Unit> {
    public final String val$text;

    public OptionalTextTrack(String str) {
        super(1);
        this.val$text = str;
    }

    /**
     * Null skips setText entirely instead of writing null or a default; an empty string does not
     * count as missing and is sent as is.
     */
    public final void apply(TextBuilder textInfoBuilder) {
        Intrinsics.checkParameterIsNotNull(textInfoBuilder, "$receiver");
        String str = this.val$text;
        if (str != null) {
            textInfoBuilder.setText(str);
        }
    }

    @Override
    public Unit invoke(TextBuilder textInfoBuilder) {
        apply(textInfoBuilder);
        return Unit.INSTANCE;
    }
}
