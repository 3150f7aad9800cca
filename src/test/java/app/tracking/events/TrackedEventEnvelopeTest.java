/*
 * Builds a note-click envelope from two section setters and serializes it. The bytes are then read
 * back field by field with CodedInputStream. The event setter fills the action, item type and
 * entrance. The indexed label fills a position and a label. The reads must follow ascending field
 * order, and a zero tag after each section proves no extra fields were written.
 */
package app.tracking.events;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.junit.Test;

import device.info.MessageSerializer;
import proto.data.tracker.model.ProtoEnvelope;
import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackEvent;
import tracker.model.TrackEventBuilder;
import tracker.model.TrackTarget;
import tracker.model.TrackTargetBuilder;

/**
 * A trend-feed note click, filled by the tracker's own section setters, serialized the way
 * EventTracker.track() hands it to the agent.
 */
public class TrackedEventEnvelopeTest {

    @Test
    public void noteClickSectionsAreWrittenIntoTheEnvelope() throws Exception {
        TrackTargetBuilder event = TrackTarget.newBuilder();
        // invoke fills the target builder with the note-click fields read back in slot 1.
        NoteClickTrack.INSTANCE.invoke(event);
        TrackEventBuilder position = TrackEvent.newBuilder();
        // The index given is 4, and slot 2 later holds 5, so the label section adds one to it.
        new IndexedLabel(4, "hot").invoke(position);
        ProtoEnvelope envelope = ProtoEnvelope.newBuilder().set(event).set(position).build();

        assertEquals(ActionType.click, envelope.getEvent().getAction());
        // The envelope's own event section already reports a click before any byte is read.
        CodedInputStream input = CodedInputStream.newInstance(MessageSerializer.serialize(envelope).toByteArray());

        // slot 1: the event section
        assertEquals(tag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED), input.readTag());
        CodedInputStream section = CodedInputStream.newInstance(input.readByteArray());
        assertEquals(tag(1, WireFormat.WIRETYPE_VARINT), section.readTag());
        assertEquals(ActionType.click.ordinal(), section.readEnum());
        assertEquals(tag(2, WireFormat.WIRETYPE_VARINT), section.readTag());
        assertEquals(ItemType.note.ordinal(), section.readEnum());
        // Field 3 is skipped, so the event section must not write it at all.
        assertEquals(tag(4, WireFormat.WIRETYPE_VARINT), section.readTag());
        assertEquals(EntranceType.note_in_single_trend_rec.ordinal(), section.readEnum());
        // A zero tag here means the section's bytes are used up, so nothing follows the entrance.
        assertEquals(0, section.readTag());

        // slot 2: the position section, one-based index and label
        assertEquals(tag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED), input.readTag());
        section = CodedInputStream.newInstance(input.readByteArray());
        assertEquals(tag(1, WireFormat.WIRETYPE_VARINT), section.readTag());
        assertEquals(5, section.readInt32());
        // Field 9 follows field 1 directly, so fields 2 to 8 of the position section stay unset.
        assertEquals(tag(9, WireFormat.WIRETYPE_LENGTH_DELIMITED), section.readTag());
        assertEquals("hot", section.readString());
        // A zero tag here means the envelope holds only the two sections.
        assertEquals(0, input.readTag());
    }

    /**
     * Packs a field number and wire type the way protobuf tags are encoded. For example, tag(9, 2)
     * = 72 | 2 = 74.
     */
    private static int tag(int field, int wireType) {
        return field << 3 | wireType;
    }
}
