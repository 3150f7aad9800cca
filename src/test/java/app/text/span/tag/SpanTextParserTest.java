/*
 * Builds a SpanTextParser with the note's mentioned users, registers a click listener through
 * applyToHandlers, parses a sample string and then inspects the spans on the result. The first
 * test covers a listed mention, an unlisted one and an emoji code. The second covers mention
 * matching when one listed name is a prefix of another.
 */
package app.text.span.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.entities.HashTagListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.hashtag.span.HashTagClickListener;
import app.hashtag.span.HashTagSpanProcessor;
import app.richtext.tag.AtUserTagHandler;

/**
 * A note's words through the rich-text parser: a mention of one of the note's users becomes a span whose click
 * reaches the listener the screen set, an emoji name becomes its picture, and a name the note does not mention stays
 * plain text.
 */
@RunWith(RobolectricTestRunner.class)
public class SpanTextParserTest {

    @Test
    public void mentionsAndEmojiBecomeSpansAndAMentionClickReachesTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        // Only users in this list can become mention spans; @bob is left out of it so that its
        // mention stays unmatched.
        SpanTextParser parser = new SpanTextParser(context,
                Collections.singletonList(new AtUserInfo("u1", "alice")));
        List<String> clicked = new ArrayList<>();
        parser.applyToHandlers(new HashTagClickListener<HashTagSpanProcessor>() {
            @Override
            public void onTagClick(HashTagSpanProcessor processor, String type, String content,
                                   HashTagListBean.HashTag tag) {
                // Records each click as type:content, so the assertion can check both which kind
                // of tag fired and which name it carried.
                clicked.add(type + ":" + content);
            }
        });

        SpannableStringBuilder text = parser.parse(context, "hi @alice and @bob [微笑R]");

        AtUserTagHandler.AtClickSpan[] mentions = text.getSpans(0, text.length(), AtUserTagHandler.AtClickSpan.class);
        assertEquals(1, mentions.length);
        // The span covers the @ sign as well as the name, while the click below reports the name
        // alone.
        assertEquals("@alice", text.subSequence(text.getSpanStart(mentions[0]), text.getSpanEnd(mentions[0])).toString());
        mentions[0].onClick(null);
        assertEquals(Collections.singletonList("at:alice"), clicked);

        int emoji = text.toString().indexOf("[微笑R]");
        // Spans are looked up only over the emoji code's range, so an image span elsewhere in the
        // text would not count.
        ImageSpan[] pictures = text.getSpans(emoji, emoji + "[微笑R]".length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        assertTrue(pictures[0] instanceof FixedSizeImageSpan);
        assertTrue(text.toString().contains("@bob"));
        // Four characters cover exactly @bob, so finding no mention span there shows that an
        // unlisted name stays plain text.
        assertEquals(0, text.getSpans(text.toString().indexOf("@bob"), text.toString().indexOf("@bob") + 4,
                AtUserTagHandler.AtClickSpan.class).length);
    }

    /** Of two mentioned users whose names start alike, a mention of the longer name takes all of it. */
    @Test
    public void aMentionTakesTheLongerOfTwoNamesThatStartAlike() {
        Context context = RuntimeEnvironment.getApplication();
        // The shorter name is listed first, so matching must not stop at the first listed name
        // that fits.
        SpanTextParser parser = new SpanTextParser(context,
                Arrays.asList(new AtUserInfo("u2", "ali"), new AtUserInfo("u1", "alice")));

        SpannableStringBuilder text = parser.parse(context, "hi @alice");

        AtUserTagHandler.AtClickSpan[] mentions = text.getSpans(0, text.length(), AtUserTagHandler.AtClickSpan.class);
        assertEquals(1, mentions.length);
        assertEquals("@alice", text.subSequence(text.getSpanStart(mentions[0]), text.getSpanEnd(mentions[0])).toString());
    }
}
