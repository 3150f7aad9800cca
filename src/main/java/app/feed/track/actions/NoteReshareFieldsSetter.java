/*
 * Request block for the reshare event. It copies note id, track id and userId (as author id) into
 * the builder and maps the raw note-type string through NoteTypeHelper. trackNoteReshare creates
 * one per call.
 */
package app.feed.track.actions;

import app.feed.note.util.NoteTypeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;

public final class NoteReshareFieldsSetter extends Lambda<Unit> implements Function1<FloatPairBuilder, Unit> {
    public final String noteId;
    public final String trackId;
    public final String noteType;
    public final String userId;

    public NoteReshareFieldsSetter(String noteId, String trackId, String noteType, String userId) {
        super(1);
        this.noteId = noteId;
        this.trackId = trackId;
        this.noteType = noteType;
        this.userId = userId;
    }

    @Override
    public Unit invoke(FloatPairBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setNoteId(noteId);
        builder.setTrackId(trackId);
        // The string stays raw until invoke, so the NoteTypeHelper conversion runs each time the
        // block is applied.
        builder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(noteType));
        builder.setAuthorId(userId);
        return Unit.INSTANCE;
    }
}
