package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.Content;

/**
 * This is a typed Function1 over Content.Builder, so invoke takes the builder without any cast.
 */
public final class ContentKeySetter extends Lambda implements Function1<Content.Builder, Unit> {
    public final String key;
    public final String value;

    public ContentKeySetter(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    public final void apply(Content.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Key and value come from one capture and are always written together.
        builder.key(key);
        builder.value(value);
    }

    @Override
    public Unit invoke(Content.Builder builder) {
        apply(builder);
        return Unit.INSTANCE;
    }
}
