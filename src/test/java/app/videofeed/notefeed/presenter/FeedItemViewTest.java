/*
 * Inflates the engages layout into a plain activity, wraps it in FeedItemView and binds a NoteFeed
 * twice through bindLike. The first bind is unliked with false; the second is liked with a count
 * of 1 and true. After each bind the test reads the heart's selected state and the count text, and
 * after the second it waits for the Lottie composition to load.
 */
package app.videofeed.notefeed.presenter;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The like button of a video note: its state and count, and its animation when the viewer likes the note. */
@RunWith(RobolectricTestRunner.class)
public class FeedItemViewTest {

    @Test
    public void aLikeShowsTheStateAndCountAndPlaysItsAnimation() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A null parent with attachToRoot false returns the inflated root itself, which then
        // becomes the content view.
        View engages = LayoutInflater.from(screen).inflate(R.layout.matrix_video_feed_engages_layout, null, false);
        screen.setContentView(engages);
        FeedItemView item = new FeedItemView(engages);
        LottieAnimationView heart = engages.findViewById(R.id.likeAnimView);
        TextView count = engages.findViewById(R.id.likeTextView);

        NoteFeed note = new NoteFeed();
        item.bindLike(note, false);
        assertFalse(heart.isSelected());
        // A fresh, unliked NoteFeed shows the like label rather than a number.
        assertEquals(screen.getString(R.string.matrix_video_feed_item_like), count.getText().toString());

        note.setLiked(true);
        note.setLikedCount(1);
        item.bindLike(note, true);
        assertTrue(heart.isSelected());
        // trim() lets the count text carry surrounding whitespace.
        assertEquals("1", count.getText().toString().trim());

        // The like plays its animation (a placeholder shape), and the button keeps its state.
        waitFor(() -> heart.getComposition() != null);
        assertNotNull(heart.getComposition());
        assertTrue(heart.isSelected());
    }
}
