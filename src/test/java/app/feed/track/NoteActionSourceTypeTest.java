package app.feed.track;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import tracker.model.FloatPairBuilder;

/**
 * A note action reports the page the note was opened from beside its raw source: the explore feed's source, with
 * the channel the opener appends, becomes explore_feed, another user's profile user_page, and an unknown source
 * stays as tracked.
 */
public class NoteActionSourceTypeTest {

    /** The serialized source (field 7) and source type (field 8) of a note action opened from the given source. */
    private static Map<Integer, String> sent(String source) throws IOException {
        FloatPairBuilder builder = new FloatPairBuilder();
        new NoteActionFullBuilder(new NoteFeed(), "t1", source, true).invoke(builder);
        CodedInputStream in = CodedInputStream.newInstance(builder.build().toByteArray());
        Map<Integer, String> fields = new HashMap<>();
        int tag;
        while ((tag = in.readTag()) != 0) {
            int field = WireFormat.getTagFieldNumber(tag);
            if (field == 7 || field == 8) {
                fields.put(field, in.readString());
            } else {
                in.skipField(tag);
            }
        }
        return fields;
    }

    @Test
    public void sourceTypeNamesTheOpeningPage() throws IOException {
        Map<Integer, String> explore = sent("explore&explore_channel=c1");
        assertEquals("explore&explore_channel=c1", explore.get(7));
        assertEquals("explore_feed", explore.get(8));
        assertEquals("user_page", sent("other_profile").get(8));
        assertEquals("profile_page", sent("profile").get(8));
        assertEquals("others", sent("others").get(8));
    }
}
