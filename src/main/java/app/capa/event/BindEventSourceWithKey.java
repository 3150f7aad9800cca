package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Writes the captured note type into a FloatPairBuilder, and the captured key as its session id.
 */
public final class BindEventSourceWithKey extends Lambda implements Function1 {

    public final NoteType noteType;
    public final String key;

    public BindEventSourceWithKey(NoteType noteType, String key) {
        super(1);
        this.noteType = noteType;
        this.key = key;
    }

    /**
     * Raw Function1 bridge. A receiver of any other type fails the cast with ClassCastException.
     */
    @Override
    public Object invoke(Object receiver) {
        invoke((FloatPairBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setNoteType(this.noteType);
        receiver$0.setSessionId(this.key);
    }
}
