/*
 * Fills a FloatPairBuilder with a captured note type and uses the captured text as its session id.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class PageExitNoteSessionSetter extends Lambda implements Function1 {
    public final NoteType noteType;
    /**
     * The text is stored as given, null included, and written unchanged to setSessionId on every
     * invoke.
     */
    public final String text;

    public PageExitNoteSessionSetter(NoteType noteType, String text) {
        super(1);
        this.noteType = noteType;
        this.text = text;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((FloatPairBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder builder) {
        // A null builder fails here before either value is written.
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setNoteType(this.noteType);
        builder.setSessionId(this.text);
    }
}
