package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

/**
 * The string is captured once at construction, so every application writes the same value.
 */
public final class TargetNameSetter extends Lambda implements Function1 {
    public final String name;

    public TargetNameSetter(String name) {
        super(1);
        this.name = name;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.b(targetBuilder, "$receiver");
        // The captured name goes into the target's id field.
        targetBuilder.setId(name);
    }
}
