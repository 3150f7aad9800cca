package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.Content;

/**
 * This is a typed Function1 over Content.Builder, so invoke needs no cast.
 */
public final class ContentPairSetter extends Lambda implements Function1<Content.Builder, Unit> {
    public final String key;
    public final String value;

    public ContentPairSetter(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    public final void apply(Content.Builder contentBuilder) {
        Intrinsics.checkParameterIsNotNull(contentBuilder, "$receiver");
        // Key and value come from one capture, so each application writes them as a matching pair.
        contentBuilder.key(key);
        contentBuilder.value(value);
    }

    @Override
    public Unit invoke(Content.Builder contentBuilder) {
        apply(contentBuilder);
        return Unit.INSTANCE;
    }
}
