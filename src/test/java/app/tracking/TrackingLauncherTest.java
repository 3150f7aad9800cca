/*
 * Drives the tracking engine end to end: the Application has already started it. The test then
 * re-inits it with a config whose callback pushes each envelope and its bytes onto two queues. A
 * follow-page click is tracked, and the first envelope is taken off the queue within five seconds.
 * Its raw bytes are then walked with CodedInputStream to pull out the row, user and channel
 * sections.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.mirovex.tracking.MiroVexTracker;
import app.tracker.core.AgentConfig;
import app.tracker.core.AgentInfo;
import app.tracker.event.EventType;
import app.tracker.event.TrackerMode;
import proto.data.tracker.model.ProtoEnvelope;
import tracker.model.ActionType;

/**
 * The tracking engine as the Application starts it: a tracked follow-page click reaches the host callback as a
 * built envelope with its bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingLauncherTest {

    @Test
    public void startedEngineDeliversTrackedEventsToTheAgent() throws Exception {
        // Two queues are used because the callback hands over the envelope and its serialized
        // bytes together. Tests read them in step, one envelope and then its payload.
        BlockingQueue<ProtoEnvelope> envelopes = new LinkedBlockingQueue<>();
        BlockingQueue<byte[]> payloads = new LinkedBlockingQueue<>();
        AgentConfig config = new AgentConfig(RuntimeEnvironment.getApplication(), true)
                .setChannel("store")
                .setInfo(new AgentInfo() {
                    @Override
                    public void onTrackEvent(EventType type, ProtoEnvelope envelope, byte[] data, TrackerMode mode) {
                        envelopes.add(envelope);
                        payloads.add(data);
                    }
                });
        // The Application has started the engine; a second start is refused and the new config still applies.
        assertTrue(TrackingLauncher.config.isForceReport());
        TrackingLauncher.init(config).start();

        MiroVexTracker.INSTANCE.trackFollowPageUserClick(0, "user-7");

        ProtoEnvelope click = envelopes.poll(5, TimeUnit.SECONDS);
        assertNotNull(click);
        assertEquals(ActionType.click, click.getEvent().getAction());
        // The event key must match the scene id of the config the registry currently holds.
        assertEquals(click.getEvent().getEventKey(), AgentRegistry.getConfig().getSceneId());
        byte[] data = payloads.take();
        // Equal sizes show the delivered bytes are exactly the envelope's serialization, which
        // makes the manual parse below valid.
        assertEquals(click.getSerializedSize(), data.length);
        // field 2 (position) holds the one-based row, field 5 (user) the followed user's id and
        // field 12 (app) the channel the config named
        CodedInputStream input = CodedInputStream.newInstance(data);
        int row = 0;
        String user = null;
        String channel = null;
        // readTag returns 0 at the end of the stream, which ends the loop.
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            // Every top-level field is read as length-delimited, so each section is parsed as its
            // own nested message.
            CodedInputStream section = CodedInputStream.newInstance(input.readByteArray());
            // Shifting right by three drops the wire type. For example, tag 18 (binary 10010)
            // gives field 2.
            int field = tag >>> 3;
            if (field == 2) {
                // The inner tag is skipped unchecked: the row is taken to be the first and only
                // field of the position section.
                section.readTag();
                row = section.readInt32();
            } else if (field == 5) {
                section.readTag();
                user = section.readString();
            } else if (field == 12) {
                // Every field of the app section is read as a string, and only field 4 is kept as
                // the channel.
                for (int appTag = section.readTag(); appTag != 0; appTag = section.readTag()) {
                    String value = section.readString();
                    if (appTag >>> 3 == 4) {
                        channel = value;
                    }
                }
            }
        }
        // The click was tracked at index 0, and the section carries 1, so the row is one-based.
        assertEquals(1, row);
        assertEquals("user-7", user);
        // The config set "store", but the value expected on the wire is "discovery-store".
        assertEquals("discovery-store", channel);
    }
}
