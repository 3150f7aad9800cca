/*
 * Fires each tracker the way its caller does and decodes what reaches the engine's host callback.
 * An envelope is awaited first to confirm the event and its action type. The matching payload
 * bytes are then parsed with a small protobuf wire reader into maps keyed by field number, and
 * nested sections are opened by field to compare values. The envelope and payload queues come from
 * TrackedEvents and are emptied before each test, so one test's events cannot satisfy another's.
 */
package app.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.feed.track.FirstScreenInfoBlock;
import app.feed.videomark.track.VideoMarkTracker;
import app.login.phonepassword.MenuShowListener;
import app.store.feed.home.TrackBannerClick;
import app.tracker.event.ApmTracker;
import app.tracking.events.NoteTracker;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoMarkInfo;
import matrix.index.store.model.StoreBannersTrack;
import proto.data.tracker.model.ProtoEnvelope;
import tracker.model.ActionType;
import tracker.model.CapaTag;
import com.lorvodex.matrix.TrackedEvents;

/**
 * Trackers of the store, the video marks, the login menu, the trend cards and the video APM, started the way their callers start them: what each
 * builds reaches the host callback with its values in the sections the engine serializes.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerJobsTest {
    /**
     * Each test waits on an envelope here, then takes the matching payload from payloads; APM data
     * is read from apmPayloads instead.
     */
    private BlockingQueue<ProtoEnvelope> envelopes;
    private BlockingQueue<byte[]> payloads;
    private BlockingQueue<byte[]> apmPayloads;

    @Before
    public void startEngine() {
        TrackedEvents tracked = TrackedEvents.start();
        envelopes = tracked.envelopes;
        payloads = tracked.payloads;
        apmPayloads = tracked.customPayloads;
        envelopes.clear();
        payloads.clear();
    }

    /** The length-delimited fields of a message, by number; other wire types are read and left out. */
    private static Map<Integer, Object> fields(byte[] message) throws IOException {
        // Decodes one level of wire format, and readTag returning 0 at the end of input ends the
        // loop. Length-delimited fields stay as raw bytes so they can be parsed again as sections
        // or turned into text. Fixed32 fields become Float, and every other wire type is read as a
        // varint into a Long. A field number that repeats keeps only its last value.
        Map<Integer, Object> out = new HashMap<>();
        CodedInputStream input = CodedInputStream.newInstance(message);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            int type = WireFormat.getTagWireType(tag);
            Object value = type == WireFormat.WIRETYPE_LENGTH_DELIMITED ? input.readByteArray()
                    : type == WireFormat.WIRETYPE_FIXED32 ? (Object) input.readFloat() : (Object) input.readInt64();
            out.put(WireFormat.getTagFieldNumber(tag), value);
        }
        return out;
    }

    private static Map<Integer, Object> section(Map<Integer, Object> message, int field) throws IOException {
        Object bytes = message.get(field);
        // A missing section gives an empty map, so a chained lookup yields null and fails on the
        // assertion rather than on a cast.
        return bytes == null ? Collections.emptyMap() : fields((byte[]) bytes);
    }

    private static String text(Map<Integer, Object> message, int field) {
        // Decodes with the platform charset; an absent field fails here because the bytes are
        // null.
        return new String((byte[]) message.get(field));
    }

    @Test
    public void carouselPageIsTrackedAsAStoreBannerImpression() throws Exception {
        TrackBannerClick.INSTANCE.invoke(new StoreBannersTrack("xhsdiscover://store/banner", "banner-3", 2, "", "", 0,
                null, null, "carousel"));

        ProtoEnvelope envelope = envelopes.poll(5, TimeUnit.SECONDS);
        assertNotNull(envelope);
        assertEquals(ActionType.impression, envelope.getEvent().getAction());
        // The envelope poll above bounds the wait to five seconds, and take() then blocks until
        // the payload arrives.
        Map<Integer, Object> message = fields(payloads.take());
        // field 2 (app section): 1 index, 12 link, 15 subtype (model type); field 3 (page): 1 page
        Map<Integer, Object> app = section(message, 2);
        // Varints decode to Long, so the index 2 passed to StoreBannersTrack is compared as 2L,
        // and enum values are compared as their ordinal widened to long.
        assertEquals(2L, app.get(1));
        assertEquals("xhsdiscover://store/banner", text(app, 12));
        assertEquals("carousel", text(app, 15));
        assertEquals((long) CapaTag.mall_home.ordinal(), section(message, 3).get(1));
    }

    @Test
    public void videoMarkSendsTheMarkedNoteItsAuthorAndStartTime() throws Exception {
        NoteFeed note = new NoteFeed();
        note.setId("note-1");
        note.getUser().setId("author-9");
        VideoMarkInfo mark = new VideoMarkInfo();
        mark.setId("mark-4");
        mark.setType("goods");
        mark.setStartTime(1500L);

        VideoMarkTracker.INSTANCE.trackNoteVideoMarkWithStartTime(0, note, mark, "source-note", false);

        assertNotNull(envelopes.poll(5, TimeUnit.SECONDS));
        Map<Integer, Object> message = fields(payloads.take());
        // field 4 (request section): 1 note id, 4 author id, 31 start time; field 3 (page): 3 instance id
        Map<Integer, Object> request = section(message, 4);
        assertEquals("note-1", text(request, 1));
        assertEquals("author-9", text(request, 4));
        // The start time is set as 1500L, but field 31 arrives as fixed32, which fields() reads as
        // a Float, hence 1500f.
        assertEquals(1500f, request.get(31));
        assertEquals("source-note", text(section(message, 3), 3));
    }

    @Test
    public void loginProblemsMenuShownIsTrackedOnTheSmsLoginPage() throws Exception {
        MenuShowListener.instance.onShow(null);

        ProtoEnvelope envelope = envelopes.poll(5, TimeUnit.SECONDS);
        assertNotNull(envelope);
        assertEquals(ActionType.modal_show, envelope.getEvent().getAction());
        // Only the page section is checked for this event, against the SMS login page's ordinal.
        assertEquals((long) CapaTag.login_full_screen_sms_page.ordinal(), section(fields(payloads.take()), 3).get(1));
    }

    @Test
    public void liveModuleSlideSendsItsNameInTheActionSection() throws Exception {
        NoteTracker.INSTANCE.trackNameEvent(3, "live-now");

        assertNotNull(envelopes.poll(5, TimeUnit.SECONDS));
        Map<Integer, Object> message = fields(payloads.take());
        // field 38 (the action section NoteTracker fills through configureNetworkInfo): 1 name; field 2 (app): 1 index
        assertEquals("live-now", text(section(message, 38), 1));
        // The 3 passed to trackNameEvent lands as the index in the app section.
        assertEquals(3L, section(message, 2).get(1));
        assertEquals((long) CapaTag.trend_feed.ordinal(), section(message, 3).get(1));
    }

    @Test
    public void firstScreenApmEventReachesTheAgentWithItsPlayer() throws Exception {
        ApmTracker apm = new ApmTracker();
        apm.setMeasurement("apm_video_firstscreen_info");
        apm.configureCrashInfo(new FirstScreenInfoBlock(1, 10L, 20L, 30L, 0, 1, 40L, 50L, 60L, 70L, 80L, 90L,
                "player-5", Collections.emptyList()));
        apm.track();

        // This event is read from the APM payload queue only, with the same five-second bound.
        byte[] data = apmPayloads.poll(5, TimeUnit.SECONDS);
        assertNotNull(data);
        // field 5 (APM data) -> field 15 (first screen event): 1 event type, 16 player id, 17 CDNs as JSON
        Map<Integer, Object> event = section(section(fields(data), 5), 15);
        assertEquals(46L, event.get(1));
        assertEquals("player-5", text(event, 16));
        // The empty CDN list passed to FirstScreenInfoBlock is serialized as JSON text, hence "[]"
        // in field 17.
        assertEquals("[]", text(event, 17));
    }
}
