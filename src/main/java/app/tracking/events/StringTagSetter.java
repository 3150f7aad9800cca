package app.tracking.events;

import app.data.tracker.model.NetworkInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Typed over NetworkInfo.Builder, so invoke needs no cast. The work is done in applyString, which sets
 * only the value field.
 */
public final class StringTagSetter extends Lambda<Unit> implements Function1<NetworkInfo.Builder, Unit> {
    public final String $value;

    public StringTagSetter(String str) {
        super(1);
        this.$value = str;
    }

    public final void applyString(NetworkInfo.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setValue(this.$value);
    }

    @Override
    public Unit invoke(NetworkInfo.Builder builder) {
        applyString(builder);
        return Unit.INSTANCE;
    }
}
