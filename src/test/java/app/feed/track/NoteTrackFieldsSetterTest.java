package app.feed.track;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.feed.track.actions.NoteTrackFieldsSetter;
import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/** A note's type string reaches the tracked event as the tracker's note type; an unknown one gives the default. */
public class NoteTrackFieldsSetterTest {

    private static NoteType tracked(String type) {
        FloatPairBuilder builder = new FloatPairBuilder();
        new NoteTrackFieldsSetter("n1", "t1", type, "u1").invoke(builder);
        return builder.getNoteType();
    }

    @Test
    public void noteTypeStringsMapToTrackerTypes() {
        assertEquals(NoteType.video_note, tracked("video"));
        assertEquals(NoteType.short_note, tracked("normal"));
        assertEquals(NoteType.long_note, tracked("multi"));
        assertEquals(NoteType.DEFAULT_6, tracked("live"));
        assertEquals(NoteType.DEFAULT_6, tracked(null));
    }
}
