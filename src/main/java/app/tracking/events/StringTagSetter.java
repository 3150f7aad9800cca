package app.tracking.events;

import analytics.tracker.model.proto.Action;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Typed over Action.Builder, so invoke needs no cast. The work is done in applyString, which sets
 * only the value field.
 */
public final class StringTagSetter extends Lambda<Unit> implements Function1<Action.Builder, Unit> {
    public final String $value;

    public StringTagSetter(String str) {
        super(1);
        this.$value = str;
    }

    public final void applyString(Action.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setValue(this.$value);
    }

    @Override
    public Unit invoke(Action.Builder builder) {
        applyString(builder);
        return Unit.INSTANCE;
    }
}
