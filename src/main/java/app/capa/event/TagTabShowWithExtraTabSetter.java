/*
 * Puts a captured row IntRef's int into a TrackEventBuilder's index. It then passes the session
 * IntRef's int and a captured name to setText, in that order.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import tracker.model.TrackEventBuilder;

public final class TagTabShowWithExtraTabSetter extends Lambda implements Function1 {
    public final IntRef $row;
    public final IntRef $session;
    public final String $name;

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public TagTabShowWithExtraTabSetter(IntRef valueRef, IntRef valueRef2, String str) {
        super(1);
        this.$row = valueRef;
        this.$session = valueRef2;
        this.$name = str;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // Ref elements are read when invoke runs, not at construction. A change the caller makes
        // to either ref afterwards is therefore picked up.
        trackEventBuilder.setIndex(this.$row.element);
        trackEventBuilder.setText(this.$session.element);
        trackEventBuilder.setText(this.$name);
    }
}
