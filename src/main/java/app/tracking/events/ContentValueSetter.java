package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.Content;

/**
 * This is a typed Function1 over Content.Builder, so invoke needs no cast.
 */
public final class ContentValueSetter extends Lambda implements Function1<Content.Builder, Unit> {
    public final String value;

    public ContentValueSetter(String value) {
        super(1);
        this.value = value;
    }

    public final void apply(Content.Builder contentBuilder) {
        Intrinsics.checkParameterIsNotNull(contentBuilder, "$receiver");
        // Only value is written, so whatever key the builder already holds stays as it was.
        contentBuilder.value(value);
    }

    @Override
    public Unit invoke(Content.Builder contentBuilder) {
        apply(contentBuilder);
        return Unit.INSTANCE;
    }
}
