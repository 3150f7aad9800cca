package app.tracking.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import proto.data.tracker.model.ProtoEnvelope;
import tracker.model.ActionType;
import tracker.model.ItemType;
import com.lorvodex.matrix.TrackedEvents;

/**
 * The topic page's target point, as the topic banner sends it: the action and the route the
 * target leads to reach the host callback, the route in the envelope's DeviceInfo section.
 */
@RunWith(RobolectricTestRunner.class)
public class PageEventLoggerTest {

    @Test
    public void targetActionSendsItsActionAndRoute() throws Exception {
        TrackedEvents tracked = TrackedEvents.start();
        BlockingQueue<ProtoEnvelope> envelopes = tracked.envelopes;
        BlockingQueue<byte[]> payloads = tracked.payloads;

        PageEventLogger.INSTANCE.trackTargetAction(RuntimeEnvironment.getApplication(), "topic-1",
                ItemType.ads_banner, ActionType.click, "xhsdiscover://topic/t1");

        // An event an earlier test tracked may still be on its way to the host: the click is the one sent here.
        ProtoEnvelope envelope;
        byte[] payload;
        do {
            envelope = envelopes.poll(5, TimeUnit.SECONDS);
            payload = envelope != null ? payloads.take() : null;
        } while (envelope != null && envelope.getEvent().getAction() != ActionType.click);
        assertNotNull(envelope);
        // the DeviceInfo section is envelope field 26; its field 1 is the route
        byte[] deviceInfo = null;
        CodedInputStream message = CodedInputStream.newInstance(payload);
        for (int tag = message.readTag(); tag != 0; tag = message.readTag()) {
            if (WireFormat.getTagFieldNumber(tag) == 26) {
                deviceInfo = message.readByteArray();
            } else {
                message.skipField(tag);
            }
        }
        assertNotNull(deviceInfo);
        CodedInputStream section = CodedInputStream.newInstance(deviceInfo);
        assertEquals(1, WireFormat.getTagFieldNumber(section.readTag()));
        assertEquals("xhsdiscover://topic/t1", section.readString());
    }
}
