/*
 * Writes a captured string as the sink of a sink target builder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.SinkTargetBuilder;

public final class TextSinkTrack extends Lambda<Unit> implements Function1<SinkTargetBuilder, Unit> {
    public final String val$sink;

    public TextSinkTrack(String str) {
        super(1);
        this.val$sink = str;
    }

    /**
     * The value is passed on as given, with no null or empty check; invoke forwards here and
     * returns Unit so the object fits a Kotlin one-argument function.
     */
    public final void apply(SinkTargetBuilder sinkTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(sinkTargetBuilder, "$receiver");
        sinkTargetBuilder.setSink(this.val$sink);
    }

    @Override
    public Unit invoke(SinkTargetBuilder sinkTargetBuilder) {
        apply(sinkTargetBuilder);
        return Unit.INSTANCE;
    }
}
