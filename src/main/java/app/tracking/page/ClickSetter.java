/*
 * Sets the action of a TrackTargetBuilder to click. trackNoteClick adds the shared INSTANCE after
 * calling buildNoteRequest.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickSetter extends Lambda implements Function1 {

    public static final ClickSetter INSTANCE = new ClickSetter();

    public ClickSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Only the action is written here. The note item type comes from NoteTagSetter, which
        // buildNoteRequest applies first.
        trackTargetBuilder.setAction(ActionType.click);
    }
}
