/*
 * Function object that sets a ContentBuilder's key from $first and its value from $second, both
 * captured at construction.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class StringPairParamsF2 extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String $first;
    public final String $second;

    public StringPairParamsF2(String str, String str2) {
        super(1);
        this.$first = str;
        this.$second = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ContentBuilder contentBuilder) {
        configure(contentBuilder);
        return Unit.INSTANCE;
    }

    public final void configure(ContentBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Key is set before value; a null builder throws first, so neither is written in that
        // case.
        receiver.setKey(this.$first);
        receiver.setValue(this.$second);
    }
}
