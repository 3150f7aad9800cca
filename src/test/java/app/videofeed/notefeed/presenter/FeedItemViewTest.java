package app.videofeed.notefeed.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The like button of a video note: its state and count, and its animation when the viewer likes the note. */
@RunWith(RobolectricTestRunner.class)
public class FeedItemViewTest {

    @Test
    public void aLikeShowsTheStateAndCountAndAnAnimationThatCannotLoadLeavesTheButtonStanding() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View engages = LayoutInflater.from(screen).inflate(R.layout.matrix_video_feed_engages_layout, null, false);
        screen.setContentView(engages);
        FeedItemView item = new FeedItemView(engages);
        LottieAnimationView heart = engages.findViewById(R.id.likeAnimView);
        TextView count = engages.findViewById(R.id.likeTextView);

        NoteFeed note = new NoteFeed();
        item.bindLike(note, false);
        assertFalse(heart.isSelected());
        assertEquals(screen.getString(R.string.matrix_video_feed_item_like), count.getText().toString());

        note.setLiked(true);
        note.setLikedCount(1);
        item.bindLike(note, true);
        assertTrue(heart.isSelected());
        assertEquals("1", count.getText().toString().trim());

        // The like animation's asset is not shipped: once its load fails, the button keeps its state.
        CountDownLatch failed = new CountDownLatch(1);
        LottieCompositionFactory.fromAsset(screen, "anim/video_detail_favorite_confirm.json")
                .addFailureListener(error -> failed.countDown());
        for (int i = 0; i < 50 && failed.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            failed.await(100, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, failed.getCount());
        assertTrue(heart.isSelected());
    }
}
