package com.lorvodex.matrix.v2.videofeed.item.notecontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.feed.operate.VideoFeedRepository;
import io.reactivex.observers.TestObserver;
import kotlin.Pair;
import standin.StandInServer;

/**
 * A video item's note content block (job E11): it shows the stand-in note's text folded, and a tap on the text
 * unfolds the full text with its time line.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoNoteContentViewTest {

    @Test
    public void theNoteTextShowsAndATapUnfoldsIt() throws Exception {
        StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        for (int i = 0; i < 500 && loaded.valueCount() == 0 && loaded.errorCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        loaded.assertNoErrors();
        NoteFeed note = repo.getNote(0);
        FrameLayout parent = new FrameLayout(screen);
        screen.setContentView(parent);
        VideoNoteContentView view = (VideoNoteContentView) LayoutInflater.from(screen)
                .inflate(R.layout.matrix_layout_note_content_with_topics, parent, false);
        parent.addView(view);
        VideoNoteContentPresenter presenter = new VideoNoteContentPresenter(view);
        presenter.didLoad();

        presenter.bindContent(note, 0);
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = view.findViewById(R.id.noteContentText);
        assertTrue(text.getText().toString().startsWith("One minute"));
        assertEquals("One minute of the morning ferry.",
                ((TextView) view.findViewById(R.id.noteExpandContentText)).getText().toString());
        text.performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.noteExpandLayout).getVisibility());
        assertEquals(View.GONE, text.getVisibility());
    }
}
