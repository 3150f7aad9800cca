/*
 * Sets the name on an extra-data builder to a captured string, unchanged.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class SimpleStringAction extends Lambda implements Function1 {
    public final String value;

    public SimpleStringAction(String value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object receiver) {
        configure((ExtraBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void configure(ExtraBuilder nameBuilder) {
        Intrinsics.checkParameterIsNotNull(nameBuilder, "$receiver");
        // There is no null fallback here, unlike the event-name actions that swap null for an
        // empty string.
        nameBuilder.setName(this.value);
    }
}
