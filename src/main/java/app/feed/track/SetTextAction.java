/*
 * Writes a captured string into a TextBuilder's text; invoke forwards to apply and returns Unit.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TextBuilder;

public final class SetTextAction extends Lambda<Unit> implements Function1<TextBuilder, Unit> {
    public final String $text;

    public SetTextAction(String str) {
        super(1);
        this.$text = str;
    }

    public final void apply(TextBuilder textBuilder) {
        Intrinsics.checkParameterIsNotNull(textBuilder, "$receiver");
        // The value goes in unchecked, so whatever was captured, null included, is what the
        // builder receives.
        textBuilder.setText(this.$text);
    }

    @Override
    public Unit invoke(TextBuilder obj) {
        apply(obj);
        return Unit.INSTANCE;
    }
}
