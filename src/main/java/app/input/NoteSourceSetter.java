package app.input;

import tracker.model.StateBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteSourceSetter extends Lambda implements Function1 {
    public final String $pageId;

    public NoteSourceSetter(String str) {
        super(1);
        this.$pageId = str;
    }

    @Override
    public Object invoke(Object o) {
        invoke((StateBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(StateBuilder receiver) {
        Intrinsics.b(receiver, "$receiver");
        String str = this.$pageId;
        // A null page id skips setPageId, so the builder keeps whatever page id it already had.
        if (str != null) {
            receiver.setPageId(str);
        }
    }
}
