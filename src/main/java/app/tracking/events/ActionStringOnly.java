/*
 * Function object that, when applied to a NetworkInfo.Builder, sets its name to the string
 * captured at construction; invoke delegates to configure and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.tracker.model.NetworkInfo;

public final class ActionStringOnly extends Lambda<Unit> implements Function1<NetworkInfo.Builder, Unit> {
    public final String $type;

    public ActionStringOnly(String str) {
        // Arity 1 tells the Kotlin Lambda base that this function takes exactly one argument, the
        // builder.
        super(1);
        this.$type = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(NetworkInfo.Builder actionBuilder) {
        configure(actionBuilder);
        return Unit.INSTANCE;
    }

    public final void configure(NetworkInfo.Builder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setName(this.$type);
    }
}
