/*
 * Request block shared by many NoteTracker actions. It writes note id, track id and author id as
 * given, and converts the note-type string through NoteTypeHelper before setting it, so every
 * event built with it carries the same four fields.
 */
package app.feed.track.actions;

import app.feed.note.util.NoteTypeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;

/**
 * Copies four request fields into a FloatPairBuilder. The strings are not null-checked here;
 * NoteTracker checks them before constructing it.
 */
public final class NoteTrackFieldsSetter extends Lambda<Unit> implements Function1<FloatPairBuilder, Unit> {
    public final String noteId;
    public final String trackId;
    public final String noteType;
    public final String userId;

    /**
     * The four references are kept exactly as passed, with no copying or trimming, and all are
     * final after construction.
     */
    public NoteTrackFieldsSetter(String noteId, String trackId, String noteType, String userId) {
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
        // The type conversion happens at invoke time rather than in the constructor, so whatever
        // NoteTypeHelper returns for an unusual string is decided when the event is built.
        builder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(noteType));
        builder.setAuthorId(userId);
        return Unit.INSTANCE;
    }
}
