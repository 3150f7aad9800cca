/*
 * Sets a TextBuilder's text from a string captured at construction; invoke calls apply and hands
 * back Unit.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TextBuilder;

public final class SetTextOnlyAction extends Lambda<Unit> implements Function1<TextBuilder, Unit> {
    public final String $text;

    public SetTextOnlyAction(String str) {
        super(1);
        this.$text = str;
    }

    public final void apply(TextBuilder textBuilder) {
        Intrinsics.checkParameterIsNotNull(textBuilder, "$receiver");
        // Only the text field is written; any other TextBuilder state is left as it was.
        textBuilder.setText(this.$text);
    }

    @Override
    public Unit invoke(TextBuilder obj) {
        apply(obj);
        return Unit.INSTANCE;
    }
}
