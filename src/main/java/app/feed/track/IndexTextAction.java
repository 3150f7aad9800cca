/*
 * Fills an ExtraBuilder with a stored index and text; invoke delegates to apply and returns Unit
 * for Function1 callers.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class IndexTextAction extends Lambda<Unit> implements Function1<ExtraBuilder, Unit> {
    public final int $index;
    public final String $text;

    public IndexTextAction(int i, String str) {
        super(1);
        this.$index = i;
        this.$text = str;
    }

    public final void apply(ExtraBuilder extraBuilder) {
        Intrinsics.checkParameterIsNotNull(extraBuilder, "$receiver");
        // The index is written one higher than stored, so 0 becomes 1; the text is passed through
        // as given, without a null check.
        extraBuilder.setIndex(this.$index + 1);
        extraBuilder.setText(this.$text);
    }

    @Override
    public Unit invoke(ExtraBuilder obj) {
        apply(obj);
        return Unit.INSTANCE;
    }
}
