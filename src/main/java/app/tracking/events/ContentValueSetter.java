package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

/**
 * This is a typed Function1 over ContentBuilder, so invoke needs no cast.
 */
public final class ContentValueSetter extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String value;

    public ContentValueSetter(String value) {
        super(1);
        this.value = value;
    }

    public final void apply(ContentBuilder contentBuilder) {
        Intrinsics.b(contentBuilder, "$receiver");
        // Only value is written, so whatever key the builder already holds stays as it was.
        contentBuilder.setValue(value);
    }

    @Override
    public Unit invoke(ContentBuilder contentBuilder) {
        apply(contentBuilder);
        return Unit.INSTANCE;
    }
}
