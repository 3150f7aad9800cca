package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.Target;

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
        invoke((Target.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Target.Builder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        // The captured label goes into the target's id field.
        targetBuilder.id(label);
    }
}
