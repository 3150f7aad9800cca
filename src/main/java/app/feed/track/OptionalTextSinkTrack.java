/*
 * Sets a captured text on a text builder when the text is present, and leaves the builder
 * untouched otherwise.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TextBuilder;

public final class OptionalTextSinkTrack extends Lambda<Unit> implements Function1<TextBuilder, Unit> {
    public final String val$text;

    public OptionalTextSinkTrack(String str) {
        super(1);
        this.val$text = str;
    }

    public final void apply(TextBuilder textInfoBuilder) {
        Intrinsics.checkParameterIsNotNull(textInfoBuilder, "$receiver");
        // The text is copied into a local before the null check; a null text skips the setter,
        // while an empty string is still written.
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
