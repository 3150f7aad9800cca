/*
 * Holds the note id and playback record for one video feedback request, with equality, hash and
 * text form computed over both fields. The constructor rejects a null note id, but the record may
 * be null and the note id field stays writable afterwards.
 */
package app.videofeed.feedback;

import app.player.core.VideoPlayRecord;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFeedbackRequestData {
    public String noteId;
    public final VideoPlayRecord model;

    public final String getNoteId() {
        return this.noteId;
    }

    public final VideoPlayRecord getModel() {
        return this.model;
    }

    public VideoFeedbackRequestData(String noteId, VideoPlayRecord model) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        this.noteId = noteId;
        this.model = model;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VideoFeedbackRequestData) {
                VideoFeedbackRequestData data = (VideoFeedbackRequestData) other;
                // Intrinsics.areEqual is null-safe, so two instances with null records are equal
                // when their note ids match.
                if (Intrinsics.areEqual(this.noteId, data.noteId) && Intrinsics.areEqual(this.model, data.model)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int modelHash = 0;
        String noteIdValue = this.noteId;
        int noteIdHash;
        if (noteIdValue != null) {
            noteIdHash = noteIdValue.hashCode();
        } else {
            noteIdHash = 0;
        }

        int result = noteIdHash;
        VideoPlayRecord modelValue = this.model;
        if (modelValue != null) {
            modelHash = modelValue.hashCode();
        }

        // Nulls hash as 0; for example, a null note id and a null record give 0 * 31 + 0 = 0.
        return result * 31 + modelHash;
    }

    @Override
    public String toString() {
        return "VideoFeedbackRequestData(noteId=" + this.noteId + ", model=" + this.model + ")";
    }
}
