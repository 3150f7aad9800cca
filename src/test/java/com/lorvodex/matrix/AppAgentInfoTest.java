package com.lorvodex.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.AccountManager;
import app.profile.noteinfo.atme.NoteLikeTracker;
import standin.StandInServer;

/**
 * The app's side of the tracking agent, as the Application hands it over: a point tracked while the viewer is signed
 * in reaches the back end as its bytes, with the viewer in its user section and the liked note's author in its frame.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAgentInfoTest {

    @After
    public void signOut() {
        AccountManager.logout(null);
    }

    @Test
    public void aTrackedLikeReachesTheBackEndWithTheSignedInUser() throws Exception {
        StandInServer server = StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());

        int before = server.tracked("new-tracker").size();
        NoteLikeTracker.like(RuntimeEnvironment.getApplication(), "n1", "video", "u2", 0, "340", 3);

        Map<Integer, Object> frame = null;
        Map<Integer, Object> user = null;
        for (long end = System.currentTimeMillis() + 20_000; frame == null && System.currentTimeMillis() < end; ) {
            List<byte[]> events = server.tracked("new-tracker");
            for (byte[] event : events.subList(before, events.size())) {
                Map<Integer, Object> sections = fields(event);
                // the frame section (envelope field 30): the user whose note was liked, their fans and place
                Map<Integer, Object> liked = sections.get(30) == null ? Map.of() : fields((byte[]) sections.get(30));
                if ("u2".equals(text(liked.get(1))) && Long.valueOf(3).equals(liked.get(3))) {
                    frame = liked;
                    user = fields((byte[]) sections.get(14));
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(frame);
        assertEquals(340L, frame.get(2));
        // the user section (envelope field 14): the signed-in viewer
        assertEquals("u1", text(user.get(1)));
    }

    /** The fields of a message by number: a length-delimited one as its bytes, a varint as a Long. */
    private static Map<Integer, Object> fields(byte[] message) throws Exception {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream input = CodedInputStream.newInstance(message);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                fields.put(WireFormat.getTagFieldNumber(tag), input.readByteArray());
            } else {
                fields.put(WireFormat.getTagFieldNumber(tag), input.readInt64());
            }
        }
        return fields;
    }

    private static String text(Object bytes) {
        return bytes == null ? null : new String((byte[]) bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
