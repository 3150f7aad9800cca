package app.minezo.noteclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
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

import app.account.AccountManager;
import app.feed.action.ClickType;
import app.feed.action.OtherActions;
import app.feed.operate.VideoFeedRepository;
import app.matrix.config.FeatureSwitch;
import app.storage.KeyValueStore;
import io.reactivex.observers.TestObserver;
import kotlin.Pair;

/**
 * The video item built from components, as the collect board's page builds its binder (VideoTrackPresenterFactory):
 * in the page's list it shows the note's author and title, and a tap on the share button, the author or the back
 * button reaches the item's action stream as that click, with the note and the item's position; its danmaku switch turns
 * the viewer's danmakus on and off.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoItemClicksTest {

    private NoteFeed note;
    private VideoFeedItemController binder;

    @Test
    public void theItemsTapsReachItsActionStreamWithTheNoteAndPosition() throws Exception {
        View item = showFeed();
        TestObserver<OtherActions> actions = binder.observeVideoPause().test();

        assertEquals(note.getUser().getName(), ((TextView) item.findViewById(R.id.matrixNickNameView)).getText().toString());
        assertEquals(note.getTitle(), ((TextView) item.findViewById(R.id.noteTitle)).getText().toString());
        item.findViewById(R.id.shareButton).performClick();
        item.findViewById(R.id.matrixNickNameView).performClick();
        item.findViewById(R.id.backButton).performClick();

        actions.assertValueCount(3);
        assertEquals(ClickType.SHARE_CLICK, actions.values().get(0).getType());
        assertEquals(ClickType.USER_CLICK, actions.values().get(1).getType());
        assertEquals(ClickType.BACK_CLICK, actions.values().get(2).getType());
        for (OtherActions action : actions.values()) {
            assertSame(note, action.getData());
            assertEquals(0, action.getPosition());
        }
    }

    /** With danmakus available, the item's switch turns the viewer's danmakus on and off, and its layer with them. */
    @Test
    public void theDanmakuSwitchTurnsTheViewersDanmakusOnAndOff() throws Exception {
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("danmaku", true);
        AccountManager.getUserInfo().setDanmakuOpened(false);
        try {
            View item = showFeed();
            CheckBox danmakuSwitch = item.findViewById(R.id.danmakuCb);
            danmakuSwitch.performClick();
            assertTrue(AccountManager.getUserInfo().isDanmakuOpened());
            assertTrue(((CheckBox) item.findViewById(R.id.danmakuCbp)).isChecked());
            assertEquals(View.VISIBLE, item.findViewById(R.id.danmakuView).getVisibility());

            danmakuSwitch.performClick();
            assertFalse(AccountManager.getUserInfo().isDanmakuOpened());
            assertFalse(((CheckBox) item.findViewById(R.id.danmakuCbp)).isChecked());
            assertNotEquals(View.VISIBLE, item.findViewById(R.id.danmakuView).getVisibility());
        } finally {
            KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("danmaku", false);
            AccountManager.getUserInfo().setDanmakuOpened(false);
        }
    }

    /** Lists the stand-in's video feed with the item binder the collect board's page builds, and returns the first item. */
    private View showFeed() throws Exception {
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = loadFeed();
        note = repo.getNote(0);

        binder = new VideoTrackPresenterFactory().createPresenter();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(NoteFeed.class, binder);
        adapter.setItems(repo.getNotes());
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The stand-in's video feed from n2 (its first note), loaded as the page loads it. */
    static VideoFeedRepository loadFeed() throws Exception {
        standin.StandInServer.start();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        for (int i = 0; i < 500 && loaded.valueCount() == 0 && loaded.errorCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        loaded.assertNoErrors();
        return repo;
    }
}
