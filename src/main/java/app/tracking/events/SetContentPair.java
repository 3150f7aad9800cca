/*
 * Function value that writes a captured key and value, in that order, into a ContentBuilder.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class SetContentPair extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String $opName;
    public final String $op2Name;

    public SetContentPair(String str, String str2) {
        super(1);
        this.$opName = str;
        this.$op2Name = str2;
    }

    @Override
    public Unit invoke(ContentBuilder contentBuilder) {
        fillPair(contentBuilder);
        return Unit.INSTANCE;
    }

    public final void fillPair(ContentBuilder contentBuilder) {
        Intrinsics.checkParameterIsNotNull(contentBuilder, "$receiver");
        // The first constructor argument becomes the key and the second the value, so swapping the
        // arguments at a call site swaps them in the output.
        contentBuilder.setKey(this.$opName);
        contentBuilder.setValue(this.$op2Name);
    }
}
