/*
 * A Function1 that writes a captured string into a ContentBuilder's value, leaving the builder
 * untouched when that string is null.
 */
package app.feed.track;

import tracker.model.ContentBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionalStringBuilder extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String value;

    public OptionalStringBuilder(String str) {
        super(1);
        // May be null; a null value makes buildTrack a no-op.
        this.value = str;
    }

    /**
     * Does the work for invoke, so calling it directly has the same effect minus the Unit result.
     */
    public final void buildTrack(ContentBuilder contextBuilder) {
        Intrinsics.checkParameterIsNotNull(contextBuilder, "$receiver");
        String str = this.value;
        if (str != null) {
            contextBuilder.setValue(str);
        }
    }

    @Override
    public Unit invoke(ContentBuilder contextBuilder) {
        buildTrack(contextBuilder);
        return Unit.INSTANCE;
    }
}
