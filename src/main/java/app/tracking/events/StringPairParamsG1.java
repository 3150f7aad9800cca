/*
 * Function object that copies a captured key and value into a ContentBuilder, $first as key and
 * $second as value.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class StringPairParamsG1 extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String $first;
    public final String $second;

    public StringPairParamsG1(String str, String str2) {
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
        // The null check comes before both setters, so a null builder leaves the pair unwritten
        // rather than half set.
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setKey(this.$first);
        receiver.setValue(this.$second);
    }
}
