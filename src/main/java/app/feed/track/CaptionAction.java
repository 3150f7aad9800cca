/*
 * Writes a captured caption string into the text field of a target builder when this function is
 * applied to it.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class CaptionAction extends Lambda implements Function1 {
    public final String caption;

    public CaptionAction(String caption) {
        super(1);
        this.caption = caption;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        // The caption is passed as given, and no fallback is applied here.
        targetBuilder.setText(this.caption);
    }
}
