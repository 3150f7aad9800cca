/*
 * Fills a FloatPairBuilder with the captured note type, then with TagTracker's session id as label
 * and its edit source. Only the note type is fixed per instance.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class TagTabShowWithFlagExtraNoteLabelSetter extends Lambda implements Function1 {
    public final NoteType noteType;

    public TagTabShowWithFlagExtraNoteLabelSetter(NoteType noteType) {
        super(1);
        this.noteType = noteType;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteType(this.noteType);
        // Session id and edit source are static fields read at call time, so their latest values
        // are sent.
        floatPairBuilder.setLabel(TagTracker.sessionId);
        floatPairBuilder.setEditSource(TagTracker.editSource);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }
}
