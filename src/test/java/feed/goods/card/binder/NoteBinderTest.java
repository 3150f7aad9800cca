package feed.goods.card.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.store.entities.feeds.NoteData;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.text.cache.LayoutCache;
import io.reactivex.observers.TestObserver;
import matrix.index.store.model.StoreFeedNoteClick;

/**
 * A note card in the store feed: its title is laid out once and kept for the note, a blank title hides the
 * title, its like count reads "赞" at zero, and a tap on the card reaches the feed's note clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteBinderTest {

    @Test
    public void theTitleLayoutIsKeptPerNoteAndATapReachesTheNoteClicks() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(screen.getApplication());
        }
        NoteBinder binder = new NoteBinder();
        KotlinViewHolder holder = binder.onCreateViewHolder(LayoutInflater.from(screen), new FrameLayout(screen));
        TestObserver<StoreFeedNoteClick> clicks = binder.getNoteClicks().test();
        NoteData note = new NoteData();
        note.setId("note-binder-test");
        note.setTitle("a quiet walk by the river");

        binder.onBindViewHolder(holder, note, Collections.emptyList());
        Layout layout = LayoutCache.getInstance().get("note-binder-test");
        assertEquals("a quiet walk by the river", layout.getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.titleTextView).getVisibility());
        assertEquals("\u8d5e", ((TextView) holder.itemView.findViewById(R.id.likeNum)).getText().toString());

        // The layout is kept by note id: a later bind of the same note reuses it whatever the title says.
        note.setTitle("another title");
        binder.onBindViewHolder(holder, note, Collections.emptyList());
        assertSame(layout, LayoutCache.getInstance().get("note-binder-test"));

        note.setTitle("");
        binder.onBindViewHolder(holder, note, Collections.emptyList());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.titleTextView).getVisibility());
        holder.itemView.performClick();
        clicks.assertValueCount(1);
    }
}
