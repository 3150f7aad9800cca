/*
 * Fills an extra-data builder with a one-based position and a name, both captured when the
 * function is created.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class IndexedStringBuilder extends Lambda implements Function1 {
    public final String name;
    public final int position;

    public IndexedStringBuilder(int position, String name) {
        super(1);
        this.position = position;
        this.name = name;
    }

    @Override
    public Object invoke(Object receiver) {
        configure((ExtraBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void configure(ExtraBuilder extraBuilder) {
        Intrinsics.checkParameterIsNotNull(extraBuilder, "$receiver");
        // The stored position is zero-based, so position 2 is reported as 3.
        extraBuilder.setPosition(this.position + 1);
        // The name is forwarded unchanged, with no null check.
        extraBuilder.setName(this.name);
    }
}
