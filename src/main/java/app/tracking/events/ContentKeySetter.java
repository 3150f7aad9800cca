package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

/**
 * This is a typed Function1 over ContentBuilder, so invoke takes the builder without any cast.
 */
public final class ContentKeySetter extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String key;
    public final String value;

    public ContentKeySetter(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    public final void apply(ContentBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // Key and value come from one capture and are always written together.
        builder.setKey(key);
        builder.setValue(value);
    }

    @Override
    public Unit invoke(ContentBuilder builder) {
        apply(builder);
        return Unit.INSTANCE;
    }
}
