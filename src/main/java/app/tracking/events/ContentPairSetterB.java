package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.Content;

/**
 * This is a typed Function1 over Content.Builder, so callers pass the builder without casting.
 */
public final class ContentPairSetterB extends Lambda implements Function1<Content.Builder, Unit> {
    public final String key;
    public final String value;

    public ContentPairSetterB(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    public final void apply(Content.Builder contentBuilder) {
        Intrinsics.checkParameterIsNotNull(contentBuilder, "$receiver");
        // Both fields are set from the same construction, so key and value always arrive together.
        contentBuilder.key(key);
        contentBuilder.value(value);
    }

    @Override
    public Unit invoke(Content.Builder contentBuilder) {
        apply(contentBuilder);
        return Unit.INSTANCE;
    }
}
