/*
 * Checks ExploreLikeNoteDelegate on a real inflated card layout, and checks that NoteCardBinder
 * forwards window attach and detach to its components. The first test binds the same holder twice,
 * first liked with 1234 likes and then not liked with 0. After each pass it reads the heart's
 * selected state, the resource its drawable came from and the count text. The second test adds a
 * recording ItemComponent to a built binder, then calls attach and detach directly and expects
 * both, in that order.
 */
package explore.note.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.arch.itembinder.CVH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;
import feed.notecard.NoteCardBinder;
import app.ui.animation.lottie.LottieAnimConfig;
import com.lorvodex.entities.NoteItemBean;

/**
 * The like corner of an explore note card: the heart shows whether the viewer likes the note, beside the count. The
 * card's components hear its row come onto the screen and leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreLikeNoteDelegateTest {

    @Test
    public void theHeartShowsTheLikedStateAndTheCountBesideIt() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with a null parent and attachToRoot false, so the card stands alone; the
        // delegate is given only the holder, yet must update the same views the test reads from
        // card.
        View card = LayoutInflater.from(screen).inflate(R.layout.red_view_new_explore_note_user_like_v2, null, false);
        ContainerViewHolder holder = new ContainerViewHolder(card);
        LottieAnimationView heart = card.findViewById(R.id.iv_like_num);
        ExploreLikeNoteDelegate delegate = new ExploreLikeNoteDelegate();
        // The animation config supplies both expected drawables: getImageRes when liked,
        // getCancelImageRes when not.
        LottieAnimConfig likeSet = delegate.getExploreLikeAnimRes();

        NoteItemBean note = new NoteItemBean();
        note.inlikes = true;
        note.likes = 1234;
        delegate.bindLikeIcon(holder, note);
        delegate.bindLikeCount(holder, note);
        assertTrue(heart.isSelected());
        // shadowOf on the drawable reports the resource id it was created from, so the icon is
        // compared by resource, not by pixels.
        assertEquals(likeSet.getImageRes(), shadowOf(heart.getDrawable()).getCreatedFromResId());
        // trim() makes the check ignore surrounding whitespace; 1234 is expected as plain digits.
        assertEquals("1234", ((TextView) card.findViewById(R.id.tv_like_num)).getText().toString().trim());

        note.inlikes = false;
        note.likes = 0;
        // Rebinding the same holder checks that the selected flag and the drawable are reset, not
        // only set.
        delegate.bindLikeIcon(holder, note);
        delegate.bindLikeCount(holder, note);
        assertFalse(heart.isSelected());
        assertEquals(likeSet.getCancelImageRes(), shadowOf(heart.getDrawable()).getCreatedFromResId());
        // At zero likes the count view shows a fixed label instead of "0".
        assertEquals("\u8d5e", ((TextView) card.findViewById(R.id.tv_like_num)).getText().toString().trim());
    }

    /** A note card's components hear its row come onto the screen and then leave it, in that order. */
    @Test
    public void theCardsComponentsHearItsRowComeAndGo() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NoteCardBinder binder = new NoteCardBinder.Builder().build();
        List<String> heard = new ArrayList<>();
        // Added after build() through binder.builder, yet the test expects it to hear the attach
        // and detach below.
        binder.builder.getItemsComponents().addComponent(new ItemComponent<Object, ContainerViewHolder>() {
            @Override
            public int getLayoutId() {
                // The component has no layout of its own; createViewHolder just wraps the parent
                // it is handed.
                return 0;
            }

            @Override
            public int getParentId() {
                return -1;
            }

            @Override
            public ContainerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return new ContainerViewHolder(parent);
            }

            @Override
            public void onViewAttached(ContainerViewHolder holder) {
                heard.add("attached");
            }

            @Override
            public void onViewDetached(ContainerViewHolder holder) {
                heard.add("detached");
            }
        });
        // Attach and detach are called directly in the order a RecyclerView would call them, so
        // the recorded list must read attached, then detached.
        CVH row = binder.onCreateViewHolder(LayoutInflater.from(screen), new FrameLayout(screen));
        binder.onViewAttachedToWindow(row);
        binder.onViewDetachedFromWindow(row);
        assertEquals(List.of("attached", "detached"), heard);
    }
}
