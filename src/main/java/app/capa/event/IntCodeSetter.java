/*
 * Puts a captured int code into a TrackEventBuilder's index, mapping zero to -1.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TrackEventBuilder;

public final class IntCodeSetter extends Lambda implements Function1 {
    public final int code;

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public IntCodeSetter(int i) {
        super(1);
        this.code = i;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // The code is copied to a local so the field stays as built. Code 3 gives index 3, code 0
        // gives -1, and -1 also gives -1, so zero and -1 cannot be told apart afterwards.
        int i = this.code;
        // 0 is reported as -1
        if (i == 0) {
            i = -1;
        }
        trackEventBuilder.setIndex(i);
    }
}
