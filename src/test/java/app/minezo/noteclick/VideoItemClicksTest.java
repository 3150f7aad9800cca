package app.minezo.noteclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.feed.action.ClickType;
import app.feed.action.OtherActions;
import app.feed.operate.VideoFeedRepository;
import io.reactivex.observers.TestObserver;
import kotlin.Pair;

/**
 * The video item built from components, as the collect board's page builds its binder (VideoTrackPresenterFactory):
 * in the page's list it shows the note's author and title, and a tap on the share button, the author or the back
 * button reaches the item's action stream as that click, with the note and the item's position.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoItemClicksTest {

    @Test
    public void theItemsTapsReachItsActionStreamWithTheNoteAndPosition() throws Exception {
        standin.StandInServer.start();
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

        VideoFeedItemController binder = new VideoTrackPresenterFactory().createPresenter();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(NoteFeed.class, binder);
        adapter.setItems(loaded.values().get(0).getFirst());
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        TestObserver<OtherActions> actions = binder.observeVideoPause().test();

        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(0);
        assertEquals(note.getUser().getName(), ((TextView) item.itemView.findViewById(R.id.matrixNickNameView)).getText().toString());
        assertEquals(note.getTitle(), ((TextView) item.itemView.findViewById(R.id.noteTitle)).getText().toString());
        item.itemView.findViewById(R.id.shareButton).performClick();
        item.itemView.findViewById(R.id.matrixNickNameView).performClick();
        item.itemView.findViewById(R.id.backButton).performClick();

        actions.assertValueCount(3);
        assertEquals(ClickType.SHARE_CLICK, actions.values().get(0).getType());
        assertEquals(ClickType.USER_CLICK, actions.values().get(1).getType());
        assertEquals(ClickType.BACK_CLICK, actions.values().get(2).getType());
        for (OtherActions action : actions.values()) {
            assertSame(note, action.getData());
            assertEquals(0, action.getPosition());
        }
    }
}
