package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import p.z.c.w_2;

import tracker.model.TrackEventBuilder;

/**
 * Copies the values of two holders and a key into a TrackEventBuilder.
 */
public final class BindTwoRefsAndString extends Lambda implements Function1 {

    public final w_2 first;
    public final w_2 second;
    public final String key;

    public BindTwoRefsAndString(w_2 first, w_2 second, String key) {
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
        Intrinsics.b(receiver$0, "$receiver");
        // Both holders are read only when the block runs, so the event gets their values at that
        // moment. A null holder throws NullPointerException.
        receiver$0.setFirst(this.first.a);
        receiver$0.setSecond(this.second.a);
        receiver$0.setKey(this.key);
    }
}
