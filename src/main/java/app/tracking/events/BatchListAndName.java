/*
 * Function value that copies a captured list and name onto a ParamBuilder. The typed invoke
 * returns Unit, so Kotlin callers can pass it as a builder block.
 */
package app.tracking.events;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamBuilder;

public final class BatchListAndName extends Lambda<Unit> implements Function1<ParamBuilder, Unit> {
    public final ArrayList $batch;
    public final String $opName;

    public BatchListAndName(ArrayList arrayList, String str) {
        super(1);
        this.$batch = arrayList;
        this.$opName = str;
    }

    @Override
    public Unit invoke(ParamBuilder paramBuilder) {
        fillBatch(paramBuilder);
        return Unit.INSTANCE;
    }

    public final void fillBatch(ParamBuilder paramBuilder) {
        // Throws if the builder is null. The captured list and name are not checked, so null ones
        // pass straight to the setters.
        Intrinsics.checkParameterIsNotNull(paramBuilder, "$receiver");
        paramBuilder.setValues(this.$batch);
        paramBuilder.setName(this.$opName);
    }
}
