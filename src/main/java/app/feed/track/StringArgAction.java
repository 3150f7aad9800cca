/*
 * Writes a captured string into the text field of a text builder when the function is applied.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TextBuilder;

/**
 * The class holds no other state, so one instance can be applied to several builders with the same
 * result.
 */
public final class StringArgAction extends Lambda implements Function1 {
    public final String value;

    public StringArgAction(String value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object receiver) {
        configure((TextBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void configure(TextBuilder textBuilder) {
        Intrinsics.checkParameterIsNotNull(textBuilder, "$receiver");
        // The value is forwarded with no null check or default.
        textBuilder.setText(this.value);
    }
}
