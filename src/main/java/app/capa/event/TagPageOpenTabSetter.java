/*
 * Writes two shared integer references and a fixed key into a track-event builder as first value,
 * second value and key.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

import tracker.model.TrackEventBuilder;

public final class TagPageOpenTabSetter extends Lambda implements Function1 {

    /**
     * The refs are held by reference, so values the creator writes into them after construction
     * are what invoke sends; first=1 and second=4 give values 1 and 4.
     */
    public final IntRef first;
    public final IntRef second;
    public final String key;

    public TagPageOpenTabSetter(IntRef first, IntRef second, String key) {
        super(1);
        this.first = first;
        this.second = second;
        this.key = key;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackEventBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        receiver$0.setFirstValue(this.first.element);
        receiver$0.setSecondValue(this.second.element);
        receiver$0.setKey(this.key);
    }
}
