/*
 * Captures a note type and a session id at construction and copies both onto a FloatPairBuilder
 * when invoked as a one-argument Kotlin function.
 */
package app.capa.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Request setter that holds the note type and session id passed to trackRecommendPageEnd.
 */
public final class RecommendNoteTypeSessionSetter extends Lambda implements Function1 {
    /**
     * Neither value is null-checked here; CapaTracker checks both before building this object.
     */
    public final NoteType $noteType;
    public final String $sessionId;

    public RecommendNoteTypeSessionSetter(NoteType noteType, String sessionId) {
        super(1);
        this.$noteType = noteType;
        this.$sessionId = sessionId;
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a FloatPairBuilder fails this cast with ClassCastException.
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteType(this.$noteType);
        floatPairBuilder.setSessionId(this.$sessionId);
    }
}
