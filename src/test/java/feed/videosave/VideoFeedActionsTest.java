/*
 * Calls VideoFeedActions.dispatchEvent twice with the same topic tag click, first with the
 * action's note null and then with a note, and checks which call starts an activity.
 */
package feed.videosave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.action.GoodsTagType;
import app.feed.action.VideoItemTopicAction;

/** A video's topic tags (job A16): a tapped topic tag opens its link; an action without its note does nothing. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedActionsTest {

    @Test
    public void aTappedTopicTagOpensItsLink() {
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        // The feed data names note n2, the same id given to the note below.
        VideoFeedData feed = new VideoFeedData("explore_feed", "n2", null, false, "", "", 0L, "", -1L, -1, "", "", "", "");
        NoteFeed note = new NoteFeed();
        note.setId("n2");
        // A TOPIC tag whose link is the one expected as the data of the started intent.
        VideoTopicItemViewBinder.TopicItem topic = new VideoTopicItemViewBinder.TopicItem(
                VideoTopicItemViewBinder.TopicType.TOPIC, "Ferries", "xhsdiscover://topic/v2?id=p1", "p1");

        // The action's fourth argument, the note, is null, so the dispatch must start nothing.
        VideoFeedActions.INSTANCE.dispatchEvent(screen, new MultiTypeAdapter(),
                new VideoItemTopicAction(GoodsTagType.TAG_CLICK, topic, null, null), 0, feed);
        assertNull(shadowOf(screen).getNextStartedActivity());

        VideoFeedActions.INSTANCE.dispatchEvent(screen, new MultiTypeAdapter(),
                new VideoItemTopicAction(GoodsTagType.TAG_CLICK, topic, null, note), 0, feed);
        // With the note present, the tag's link is opened unchanged as the intent's data.
        assertEquals("xhsdiscover://topic/v2?id=p1", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
