/*
 * Sets only the item type note on a TrackTargetBuilder. buildNoteRequest applies it first, and
 * each note tracking method then adds its action setter through a further configureEvent call.
 */
package app.tracking.page;

import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteTagSetter extends Lambda implements Function1 {

    /**
     * The class holds no state, so one INSTANCE is reused by every note request.
     */
    public static final NoteTagSetter INSTANCE = new NoteTagSetter();

    public NoteTagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note);
    }
}
