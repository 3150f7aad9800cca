/*
 * Function1 that writes a captured string into a TargetBuilder's text field.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class SecondaryTextAction extends Lambda implements Function1 {
    public final String $text;

    public SecondaryTextAction(String str) {
        super(1);
        this.$text = str;
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the erased argument to TargetBuilder; any other type fails with
        // ClassCastException.
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        // The string is passed as stored, with no null check or default applied here.
        targetBuilder.setText(this.$text);
    }
}
