/*
 * Builds the profile collect tab from ProfileCollectBuilder with a test dependency and attaches it
 * in a Robolectric activity, where it loads user u1's collections from StandInServer. Each test
 * sets one collected count on the UserInfo: filters, notes or places. It waits until the adapter
 * holds the matching items, then lays the RecyclerView out at 1080 by 1920 so that view holders
 * exist. Finally it checks the bound views and the requests the server logged, and for notes also
 * the like round trip or the video feed that a card starts.
 */
package matrix.profile.collect;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.model.CommonBoardModel;
import app.entities.CommonResult;
import app.feed.operate.VideoFeedFragment;
import app.profile.source.PageType;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.ProfileUserInfoForTrack;
import app.profile.status.StatusEvent;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import matrix.base.entities.CollectItem;
import matrix.userfilter.model.FilterTagBarBean;
import standin.StandInServer;

/**
 * The collect tab as the profile's tab pager builds it (ProfileCollectBuilder on its parent's dependency): for a
 * user whose collections are filters it asks the stand-in for them and shows the tag bar and one row per filter; for
 * collected notes it shows ProfileCollectRouter's note cards, whose likes go to the stand-in and show its answer (a video's
 * card opens the video feed on it), and a collected place on the card its tag type picks.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTabTest {

    @Test
    public void showsTheCollectedFiltersUnderTheTagBar() throws Exception {
        StandInServer server = StandInServer.start();
        UserInfo user = new UserInfo();
        user.setUserid("u1");
        // With two collected filters and no other counts, three items are expected: the tag bar
        // followed by the two filters.
        user.setCollectedFiltersNum(2);
        ProfileCollectRouter tab = attachedTab(user);
        CollectTabFragment controller = tab.getController();
        // Items arrive after the server answers on another thread, so the test polls the adapter
        // size instead of asserting at once.
        waitFor(() -> controller.getAdapter().getItems().size() == 3);

        List<?> items = controller.getAdapter().getItems();
        assertTrue(items.get(0) instanceof FilterTagBarBean);
        // Index 2 holds the second filter; index 1 holds the first, whose title row is checked
        // after layout.
        assertEquals("Sea Blue", ((XhsFilterModel) items.get(2)).getChinaName());
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/filter/faved/filters")));
        // View holders exist only after measure and layout, so the list is laid out before
        // findViewHolderForAdapterPosition is called.
        RecyclerView list = laidOut(tab);
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tag_title_tv);
        assertEquals("Warm Film", name.getText().toString());
    }

    @Test
    public void showsTheCollectedNotesAsCardsAndALikeReachesTheStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        // Collecting n1 through CommonBoardModel first gives the server a collected note for the
        // tab to fetch. The wait fails the test on an error rather than on a timeout.
        TestObserver<CommonResult> collected = new CommonBoardModel().collectNote("n1", null).test();
        waitFor(() -> collected.valueCount() + collected.errorCount() > 0);
        collected.assertNoErrors();
        UserInfo user = new UserInfo();
        user.setUserid("u1");
        user.setCollectedNotesNum(1);
        ProfileCollectRouter tab = attachedTab(user);
        MultiTypeAdapter adapter = tab.getController().getAdapter();
        // The note's position is found by id, because the test does not fix which items come
        // before it.
        waitFor(() -> positionOf(adapter, "n1") >= 0);

        int position = positionOf(adapter, "n1");
        NoteItemBean note = (NoteItemBean) adapter.getItems().get(position);
        RecyclerView list = laidOut(tab);
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("Sourdough, day three", ((TextView) card.findViewById(R.id.collect_note_title)).getText().toString());
        assertTrue(note.likes > 0);
        assertEquals(String.valueOf(note.likes), ((TextView) card.findViewById(R.id.collect_note_like)).getText().toString());
        // The earlier like state sets the expected direction. A liked note expects a dislike call
        // and one fewer like; an unliked one expects a like call and one more, so an unliked note
        // with 5 likes should show 6.
        boolean liked = note.inlikes;
        card.findViewById(R.id.collect_note_like).performClick();
        // Polls the item at the same position until its inlikes flag flips, which marks that the
        // server's answer was applied to the adapter.
        waitFor(() -> ((NoteItemBean) adapter.getItems().get(position)).inlikes != liked);

        assertEquals(liked ? note.likes - 1 : note.likes + 1, ((NoteItemBean) adapter.getItems().get(position)).likes);
        String call = liked ? "GET /api/sns/v1/note/dislike" : "GET /api/sns/v1/note/like";
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith(call) && r.contains("n1")));
    }

    /** A collected video's card opens its page (xhsdiscover://video_feed): the video feed page, on that video. */
    @Test
    public void aCollectedVideosCardOpensTheVideoFeedOnIt() throws Exception {
        StandInServer.start();
        UserInfo user = new UserInfo();
        user.setUserid("u1");
        user.setCollectedNotesNum(1);
        ProfileCollectRouter tab = attachedTab(user);
        MultiTypeAdapter adapter = tab.getController().getAdapter();
        waitFor(() -> positionOf(adapter, "n4") >= 0);
        // Clicking the n4 card starts an activity through the Robolectric application, and
        // getNextStartedActivity then returns that intent.
        laidOut(tab).findViewHolderForAdapterPosition(positionOf(adapter, "n4")).itemView.performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("xhsdiscover://video_feed", opened.getDataString());
        assertEquals(VideoFeedActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent is launched as a real VideoFeedActivity, so the test can check what
        // the feed loads first.
        VideoFeedActivity page = Robolectric.buildActivity(VideoFeedActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The first note in the feed's repository must be the clicked video, which means the page
        // opens on it.
        assertEquals("n4", ((VideoFeedFragment) page.getLinker().getController()).getRepo().getNote(0).getId());
    }

    @Test
    public void showsACollectedPlaceOnTheCardItsTagTypePicks() throws Exception {
        StandInServer server = StandInServer.start();
        UserInfo user = new UserInfo();
        user.setUserid("u1");
        // Only the place count is set, so the tab asks for collected tags. The request must carry
        // tag_type=1, which picks the place card.
        user.setCollectedPoiNum(1);
        ProfileCollectRouter tab = attachedTab(user);
        MultiTypeAdapter adapter = tab.getController().getAdapter();
        waitFor(() -> adapter.getItems().stream().anyMatch(item -> item instanceof CollectItem));

        // The place is read from the last adapter position, after any header items.
        int position = adapter.getItems().size() - 1;
        assertEquals("Harbour Bakery", ((CollectItem) adapter.getItems().get(position)).getName());
        RecyclerView list = laidOut(tab);
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("Harbour Bakery", ((TextView) card.findViewById(R.id.collect_tag_name)).getText().toString());
        assertEquals("Place", ((TextView) card.findViewById(R.id.collect_tag_info)).getText().toString());
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/page/get_collected_tag") && r.contains("tag_type=1")));
    }

    /**
     * Returns the first adapter index holding a NoteItemBean with that id, or -1 while none does,
     * so the waits keep polling on -1. For example, items [tag bar, note n1] searched for "n1"
     * give 1.
     */
    private static int positionOf(MultiTypeAdapter adapter, String noteId) {
        List<?> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof NoteItemBean && noteId.equals(((NoteItemBean) items.get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The tab for this user, built as NoteInfoBuilder builds it and attached in an activity. */
    private static ProfileCollectRouter attachedTab(UserInfo user) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The parent becomes the content view and the tab's view is added to it, so the tab sits
        // in a window before dispatchAttach runs.
        activity.setContentView(parent);
        // The BehaviorSubject starts with a LOAD_FROM_NET update for the user, so the tab receives
        // it on subscribe and starts loading at once.
        ProfileCollectRouter tab = buildTab(parent, activity, BehaviorSubject.createDefault(
                new ProfileUpdateEvent(user, StatusEvent.LOAD_FROM_NET, false, true)));
        parent.addView(tab.getView());
        tab.dispatchAttach(null);
        return tab;
    }

    /**
     * Measures and lays the list out at an exact 1080 by 1920, so RecyclerView creates and binds
     * holders for the visible positions.
     */
    private static RecyclerView laidOut(ProfileCollectRouter tab) {
        RecyclerView list = tab.getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The tab as NoteInfoBuilder builds it for user u1. */
    private static ProfileCollectRouter buildTab(FrameLayout parent, Activity activity, BehaviorSubject<ProfileUpdateEvent> events) {
        // This refresh subject never emits, so the tab loads only from the initial event.
        PublishSubject<Long> refresh = PublishSubject.create();
        return new ProfileCollectBuilder(new ProfileCollectBuilder.ProfileCollectDependency() {
            @Override
            public BehaviorSubject<ProfileUpdateEvent> getEventSubject() {
                return events;
            }

            @Override
            public PublishSubject<Long> getTimeSubject() {
                return refresh;
            }

            @Override
            public PageType getTagStore() {
                return PageType.MAIN_TAB;
            }

            @Override
            public ProfileUserInfoForTrack getUserInfoForTrack() {
                return new ProfileUserInfoForTrack("12", 1);
            }

            @Override
            public String getUserId2() {
                return "u1";
            }
        }).buildRouter(parent, activity);
    }
}
