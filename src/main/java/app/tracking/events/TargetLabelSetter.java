package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class TargetLabelSetter extends Lambda implements Function1 {
    /**
     * The label is captured once at construction, so every application writes the same id.
     */
    public final String label;

    public TargetLabelSetter(String label) {
        super(1);
        this.label = label;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.b(targetBuilder, "$receiver");
        // The captured label goes into the target's id field.
        targetBuilder.setId(label);
    }
}
