/*
 * Places a captured key and value on a ContentBuilder; invoke hands the builder to apply and
 * returns Unit, and apply sets the key before the value.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

/**
 * This is a typed Function1 over ContentBuilder, so callers pass the builder without casting.
 */
public final class TagCardClickContentPairSetter extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String key;
    public final String value;

    public TagCardClickContentPairSetter(String key, String value) {
        // Arity one, matching the single ContentBuilder argument.
        super(1);
        this.key = key;
        this.value = value;
    }

    public final void apply(ContentBuilder contentBuilder) {
        // A null builder fails here, so neither setter runs.
        Intrinsics.checkParameterIsNotNull(contentBuilder, "$receiver");
        contentBuilder.setKey(key);
        contentBuilder.setValue(value);
    }

    @Override
    public Unit invoke(ContentBuilder contentBuilder) {
        apply(contentBuilder);
        return Unit.INSTANCE;
    }
}
