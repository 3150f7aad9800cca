package app.tracking.notegoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import com.lorvodex.matrix.TrackedEvents;


/**
 * A goods impression in a note: the goods id and its source reach the host callback in the
 * stock-status section.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTrackingHelperTest {

    /** The length-delimited fields of a message, by number; other fields are skipped. */
    private static Map<Integer, byte[]> fields(byte[] message) throws IOException {
        Map<Integer, byte[]> out = new HashMap<>();
        CodedInputStream input = CodedInputStream.newInstance(message);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                out.put(WireFormat.getTagFieldNumber(tag), input.readByteArray());
            } else {
                input.skipField(tag);
            }
        }
        return out;
    }

    @Test
    public void goodsImpressionSendsTheGoodsAndItsSource() throws Exception {
        BlockingQueue<byte[]> payloads = TrackedEvents.start().payloads;

        GoodsTrackingHelper.INSTANCE.trackGoodsImpression("note_detail", "inst-1", "g-7", 2, 0, "video", "n1",
                "u1", "ad-goods", true, "explore");

        byte[] payload = payloads.poll(5, TimeUnit.SECONDS);
        assertNotNull(payload);
        Map<Integer, byte[]> message = fields(payload);
        // field 9: stock status (1 goods id, 4 source)
        Map<Integer, byte[]> stock = fields(message.get(9));
        assertEquals("g-7", new String(stock.get(1)));
        assertEquals("GOODS_SOURCE_TAOBAO", new String(stock.get(4)));
    }
}
