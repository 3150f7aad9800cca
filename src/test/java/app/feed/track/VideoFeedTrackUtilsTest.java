package app.feed.track;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import proto.data.tracker.model.ProtoEnvelope;
import track.proto.event.model.NnsType;
import tracker.model.ActionType;
import tracker.model.EntranceType;
import com.lorvodex.matrix.TrackedEvents;

/**
 * The video feed's video stop point (job A13): the event and the stretch played reach the host callback, the end
 * clamped to the video's length; a stretch that does not move forward sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTrackUtilsTest {
    private BlockingQueue<ProtoEnvelope> envelopes;
    private BlockingQueue<byte[]> payloads;

    @Before
    public void startAgent() {
        TrackedEvents tracked = TrackedEvents.start();
        envelopes = tracked.envelopes;
        payloads = tracked.payloads;
    }

    @Test
    public void videoStopSendsThePlayedStretchClampedToTheVideo() throws Exception {
        NoteFeed note = new NoteFeed();
        note.setId("n1");
        note.setType("video");

        VideoFeedTrackUtils.companion.trackVideoStop("n0", "explore", note, "t1", 1, 2f, 15.5f, 12, "p1", "s1");
        ProtoEnvelope envelope = envelopes.poll(5, TimeUnit.SECONDS);
        assertNotNull(envelope);
        assertEquals(ActionType.video_stop, envelope.getEvent().getAction());
        // the note section is envelope field 4; its fields 31 and 32 hold the stretch played
        CodedInputStream section = CodedInputStream.newInstance(field(payloads.take(), 4));
        float start = 0f;
        float end = 0f;
        for (int tag = section.readTag(); tag != 0; tag = section.readTag()) {
            int number = WireFormat.getTagFieldNumber(tag);
            if (number == 31) {
                start = section.readFloat();
            } else if (number == 32) {
                end = section.readFloat();
            } else {
                section.skipField(tag);
            }
        }
        assertEquals(2f, start, 0f);
        assertEquals(12f, end, 0f);

        VideoFeedTrackUtils.companion.trackVideoStop("n0", "explore", note, "t1", 1, 3f, 3f, 12, "p1", "s1");
        assertNull(envelopes.poll(1, TimeUnit.SECONDS));
    }

    /** A video start goes out with the entrance its stop carries (event field 4): a later note is a related one. */
    @Test
    public void videoStartCarriesTheEntranceOfItsStop() throws Exception {
        NoteFeed note = new NoteFeed();
        note.setId("n1");
        note.setType("video");

        VideoFeedTrackUtils.companion.trackVideoStart("n0", "explore", note, "t1", 1, 0.5, 12, 100L, "p1", 1);
        assertNotNull(envelopes.poll(5, TimeUnit.SECONDS));
        byte[] start = field(payloads.take(), 1);
        VideoFeedTrackUtils.companion.trackVideoStop("n0", "explore", note, "t1", 1, 2f, 5f, 12, "p1", "s1");
        assertNotNull(envelopes.poll(5, TimeUnit.SECONDS));
        byte[] stop = field(payloads.take(), 1);
        assertEquals(EntranceType.note_related_notes.ordinal(), varint(stop, 4));
        assertEquals(varint(stop, 4), varint(start, 4));
    }

    /** A next step's kind goes out in the next-step section (envelope field 62) as its NnsType. */
    @Test
    public void aNextStepTapSendsTheKindOfTheStep() throws Exception {
        NoteFeed note = new NoteFeed();
        note.setId("n1");
        NnsType[] sent = new NnsType[3];
        int[] types = {102, 202, 999};
        for (int i = 0; i < types.length; i++) {
            NoteNextStep step = new NoteNextStep();
            step.setType(types[i]);
            VideoFeedTrackUtils.companion.trackNextStepClick(1, step, note, "explore", "t1", "n0", "p1", "");
            assertNotNull(envelopes.poll(5, TimeUnit.SECONDS));
            CodedInputStream section = CodedInputStream.newInstance(field(payloads.take(), 62));
            assertEquals(8, section.readTag()); // field 1, varint
            sent[i] = NnsType.values()[section.readEnum()];
        }
        // a music step, a bridge card (201 to 203 are one kind), and a type the app does not know
        assertArrayEquals(new NnsType[] {NnsType.NNS_TYPE_MUSIC, NnsType.NNS_TYPE_BRIDGE, NnsType.UNRECOGNIZED}, sent);
    }

    private static int varint(byte[] message, int number) throws Exception {
        CodedInputStream input = CodedInputStream.newInstance(message);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (WireFormat.getTagFieldNumber(tag) == number) {
                return input.readEnum();
            }
            input.skipField(tag);
        }
        return 0;
    }

    public static byte[] field(byte[] message, int number) throws Exception {
        CodedInputStream input = CodedInputStream.newInstance(message);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (WireFormat.getTagFieldNumber(tag) == number) {
                return input.readByteArray();
            }
            input.skipField(tag);
        }
        throw new AssertionError("no field " + number);
    }
}
