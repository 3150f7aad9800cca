/*
 * Writes a captured text, name, ratio and extra string into a ratio event builder, raising the
 * ratio by a fixed amount on the way.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.RatioEventBuilder;

public final class FloatTextTrack extends Lambda<Unit> implements Function1<RatioEventBuilder, Unit> {
    public final String val$extra;
    public final String val$name;
    public final float val$ratio;
    public final String val$text;

    public FloatTextTrack(String str, String str2, float f, String str3) {
        super(1);
        this.val$text = str;
        this.val$name = str2;
        this.val$ratio = f;
        this.val$extra = str3;
    }

    /**
     * invoke forwards here and returns Unit, letting the object act as a one-argument Kotlin
     * function.
     */
    public final void apply(RatioEventBuilder ratioEventBuilder) {
        Intrinsics.checkParameterIsNotNull(ratioEventBuilder, "$receiver");
        ratioEventBuilder.setText(this.val$text);
        ratioEventBuilder.setName(this.val$name);
        // The ratio is raised by 0.01 before it is sent; e.g. 0.5f becomes about 0.51f, since
        // float addition may not land exactly on the decimal.
        ratioEventBuilder.setRatio(this.val$ratio + 0.01f);
        ratioEventBuilder.setExtra(this.val$extra);
    }

    @Override
    public Unit invoke(RatioEventBuilder ratioEventBuilder) {
        apply(ratioEventBuilder);
        return Unit.INSTANCE;
    }
}
