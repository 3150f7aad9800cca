package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;
import p.z.c.w_2;

import tracker.model.TrackEventBuilder;

/**
 * Sends two holder values plus a fixed extra string. The holders are kept by reference, not copied
 * at construction.
 */
public final class TwoFieldsEvent extends Lambda implements Function1 {
    public final w_2 first;
    public final w_2 second;
    public final String extra;

    public TwoFieldsEvent(w_2 objectRef, w_2 objectRef2, String str) {
        super(1);
        this.first = objectRef;
        this.second = objectRef2;
        this.extra = str;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.b(trackEventBuilder, "$receiver");
        // Both holders are read at invoke, so values assigned after construction are sent. A null
        // holder throws NullPointerException here.
        trackEventBuilder.setFirstValue(this.first.a);
        trackEventBuilder.setSecondValue(this.second.a);
        trackEventBuilder.setExtra(this.extra);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }
}
