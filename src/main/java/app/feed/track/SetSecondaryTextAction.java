/*
 * Holds a string and sets it as the text of a TargetBuilder when invoked through Function1.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class SetSecondaryTextAction extends Lambda implements Function1 {
    /**
     * Captured once in the constructor and final, so every invocation writes the same value.
     */
    public final String $text;

    public SetSecondaryTextAction(String str) {
        super(1);
        this.$text = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        targetBuilder.setText(this.$text);
    }
}
