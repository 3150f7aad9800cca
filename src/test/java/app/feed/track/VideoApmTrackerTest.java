/*
 * Sends one stutter report through the tracker singleton and reads it back from the agent's custom
 * payload queue. The payload is unpacked by hand, two nested messages deep, and each field of the
 * innermost event is checked against the call's arguments.
 */
package app.feed.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.player.stats.model.PlayStats;
import com.lorvodex.matrix.TrackedEvents;

/** The video player's stutter report, sent the way the feed's playback controller sends it when a video stops. */
@RunWith(RobolectricTestRunner.class)
public class VideoApmTrackerTest {

    @Test
    public void catonReportReachesTheAgentWithPlayerAndCdns() throws Exception {
        BlockingQueue<byte[]> apmPayloads = TrackedEvents.start().customPayloads;
        PlayStats stats = new PlayStats();
        stats.cdnHost = "cdn.example";

        VideoApmTracker.INSTANCE.trackCatonInfo(2, "player-7", 15L, Collections.singletonList(stats), "complete");

        // Waits up to five seconds; on time-out poll returns null and the next assertion fails
        // instead of the test hanging.
        byte[] data = apmPayloads.poll(5, TimeUnit.SECONDS);
        assertNotNull(data);
        // field 5 (APM data) -> field 14 (caton event): 1 type, 3 source, 5 player, 6 length, 7 ending, 8 CDNs as JSON
        Map<Integer, Object> event = fields((byte[]) fields((byte[]) fields(data).get(5)).get(14));
        assertEquals(47L, event.get(1));
        assertEquals("videofeed", text(event, 3));
        assertEquals("player-7", text(event, 5));
        assertEquals(15L, event.get(6));
        assertEquals("complete", text(event, 7));
        // Only this one key and value are checked, so any other content of the CDN JSON and its
        // key order do not matter.
        assertTrue(text(event, 8).contains("\"cdn_host\":\"cdn.example\""));
    }

    /**
     * Decodes a length-delimited field as UTF-8; the field must be present, as a null array fails
     * in the String constructor.
     */
    private static String text(Map<Integer, Object> message, int field) {
        return new String((byte[]) message.get(field), StandardCharsets.UTF_8);
    }

    private static Map<Integer, Object> fields(byte[] message) throws IOException {
        Map<Integer, Object> out = new HashMap<>();
        CodedInputStream input = CodedInputStream.newInstance(message);
        // readTag returns 0 at the end of the input, which ends the loop.
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            int type = WireFormat.getTagWireType(tag);
            // Length-delimited fields come back as bytes, fixed32 ones as a Float, and all others
            // are read as a varint Long.
            Object value = type == WireFormat.WIRETYPE_LENGTH_DELIMITED ? input.readByteArray()
                    : type == WireFormat.WIRETYPE_FIXED32 ? (Object) input.readFloat() : (Object) input.readInt64();
            // A repeated field number keeps only its last value.
            out.put(WireFormat.getTagFieldNumber(tag), value);
        }
        return out;
    }
}
