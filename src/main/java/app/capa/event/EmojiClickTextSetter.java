/*
 * Writes one string, captured at construction, as the text of a TrackEventBuilder.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TrackEventBuilder;

public final class EmojiClickTextSetter extends Lambda implements Function1 {
    public final String value;

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public EmojiClickTextSetter(String str) {
        super(1);
        this.value = str;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // Only the builder is null-checked. The captured string is passed on exactly as it was
        // given.
        trackEventBuilder.setText(this.value);
    }
}
