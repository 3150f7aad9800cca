package app.feed.track.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import proto.data.tracker.model.ProtoEnvelope;
import tracker.model.ActionType;
import tracker.model.CapaTag;
import com.lorvodex.matrix.TrackedEvents;

/**
 * The note event tracker of a page or tag (job A14): its events reach the tracking agent's host callback with the
 * page and tag it was made for, except the collect and pin events, which it builds without them.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteTrackerTest {
    private BlockingQueue<ProtoEnvelope> envelopes;
    private BlockingQueue<byte[]> payloads;

    @Before
    public void startAgent() {
        TrackedEvents tracked = TrackedEvents.start();
        envelopes = tracked.envelopes;
        payloads = tracked.payloads;
    }

    @Test
    public void aFollowIsSentWithThePageAndTagOfTheTracker() throws Exception {
        new NoteTracker(CapaTag.tag_page, "tag-7", "Cats").trackNoteFollow(0, "n1", "video", "u1", 12, true);

        ProtoEnvelope envelope = envelopes.poll(20, TimeUnit.SECONDS);
        assertNotNull(envelope);
        assertEquals(ActionType.follow_api, envelope.getEvent().getAction());
        Map<Integer, Object> sections = fields(payloads.take());
        // the page section (envelope field 3): its page instance, field 1
        assertEquals(Long.valueOf(CapaTag.tag_page.ordinal()), fields((byte[]) sections.get(3)).get(1));
        // the tag section (envelope field 7): tag id (12) and name (13)
        Map<Integer, Object> tag = fields((byte[]) sections.get(7));
        assertEquals("tag-7", new String((byte[]) tag.get(12), "UTF-8"));
        assertEquals("Cats", new String((byte[]) tag.get(13), "UTF-8"));
        // the position section (envelope field 2): position 0 is sent as index 1
        assertEquals(Long.valueOf(1), fields((byte[]) sections.get(2)).get(1));
    }

    @Test
    public void aCollectCarriesNeitherThePageNorTheTag() throws Exception {
        new NoteTracker(CapaTag.tag_page, "tag-7", "Cats").trackNoteCollect(2, "n1", "t1", "video", "u1");

        ProtoEnvelope envelope = envelopes.poll(20, TimeUnit.SECONDS);
        assertNotNull(envelope);
        assertEquals(ActionType.fav_api, envelope.getEvent().getAction());
        Map<Integer, Object> sections = fields(payloads.take());
        assertNull(sections.get(7));
        // the page section holds the signed-in user's id only, no page instance
        assertTrue(sections.get(3) == null || fields((byte[]) sections.get(3)).get(1) == null);
    }

    /** The fields of a message by number: a length-delimited one as its bytes, a varint as a Long. */
    private static Map<Integer, Object> fields(byte[] message) throws Exception {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream input = CodedInputStream.newInstance(message);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            int type = WireFormat.getTagWireType(tag);
            if (type == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                fields.put(WireFormat.getTagFieldNumber(tag), input.readByteArray());
            } else if (type == WireFormat.WIRETYPE_VARINT) {
                fields.put(WireFormat.getTagFieldNumber(tag), input.readUInt64());
            } else {
                input.skipField(tag);
            }
        }
        return fields;
    }
}
