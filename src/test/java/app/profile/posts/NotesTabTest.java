/*
 * Builds the notes tab through PostsBuilder inside a plain activity and checks what it shows. The
 * page has two children, a title bar and a MyPostsListView, with u3's posted notes in the order n4
 * then n2. The tests also check the intent a video card starts, the audit notice after a card is
 * bound twice, and the rows for the drafts tip and the growth guide. Every test gets its tab from
 * showTab. rebind and the last test force a full bind and layout at a fixed 1080 by 1920 size, so
 * rows exist without scrolling. noteCard finds note rows by id because other row types share the
 * adapter.
 */
package app.profile.posts;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.minezo.entities.IllegalInfo;
import com.lorvodex.matrix.noteguide.GrowthNoteGuiderBean;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.MyPostsView;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.MyPostsListView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.base.editor.draft.DraftEntry;
import app.base.matrix.profile.entities.TagHeaderModel;
import app.profile.entity.NoteNumberEvent;
import app.profile.source.PageType;
import app.profile.source.ProfileConfig;
import app.profile.status.ProfileUserInfoForTrack;
import io.reactivex.subjects.PublishSubject;
import standin.StandInServer;

/**
 * The notes tab as the profile's tab pager builds it (PostsBuilder on its parent's dependency): its title bar names
 * the tab, and its list shows the user's posted notes from the stand-in as note cards, newest first, a video card
 * opening the video feed on its note; the drafts' tip row and the growth guide have their binders on the list.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTabTest {

    @Test
    public void showsTheTitleAndTheUsersPostedNotes() throws Exception {
        StandInServer server = StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostsRouter tab = showTab(activity, "u3");

        MyPostsView page = tab.getView();
        // The first child holds the title bar and the second is the list; the casts in all four
        // tests rely on this order.
        assertEquals(2, page.getChildCount());
        // The title view id comes from the redview library's resources, not the app's.
        TextView title = page.getChildAt(0).findViewById(com.lorvodex.redview.R.id.tv_title);
        assertEquals("Notes", title.getText().toString());
        MultiTypeAdapter adapter = (MultiTypeAdapter) ((MyPostsListView) page.getChildAt(1)).getAdapter();
        waitFor(() -> adapter.getItems().stream().anyMatch(item -> item instanceof NoteItemBean));
        List<String> ids = adapter.getItems().stream().filter(item -> item instanceof NoteItemBean)
                .map(item -> ((NoteItemBean) item).getId()).collect(Collectors.toList());
        // Exactly these two notes, newest first.
        assertEquals(List.of("n4", "n2"), ids);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v4/note/user/posted") && r.contains("user_id=u3")));
    }

    @Test
    public void aVideoCardOpensTheVideoFeedOnItsNote() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostsRouter tab = showTab(activity, "u3");
        MyPostsListView list = (MyPostsListView) tab.getView().getChildAt(1);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        // When n4 is not in the adapter yet, noteCard returns null and indexOf gives -1, so the
        // first half of the condition keeps the second half from asking for position -1.
        waitFor(() -> adapter.getItems().indexOf(noteCard(adapter, "n4")) >= 0
                && list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(noteCard(adapter, "n4"))) != null);

        list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(noteCard(adapter, "n4"))).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow returns the intent the click passed to startActivity.
        Intent videoFeed = shadowOf(activity).getNextStartedActivity();
        assertEquals("n4", videoFeed.getStringExtra("id"));
        // The ratio is a float, so it is compared within 0.001.
        assertEquals(0.5625f, videoFeed.getFloatExtra("videoWHRatio", 0f), 0.001f);
    }

    @Test
    public void aCardBoundAgainAfterAnAuditedNoteNoLongerShowsTheAuditNotice() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyPostsListView list = (MyPostsListView) showTab(activity, "u3").getView().getChildAt(1);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        waitFor(() -> noteCard(adapter, "n4") != null);
        NoteItemBean note = (NoteItemBean) noteCard(adapter, "n4");
        // The first bind runs with audit info set and puts the card into its audited state; the
        // second bind, with the info cleared, must remove the notice from that same view.
        IllegalInfo audit = new IllegalInfo();
        audit.setStatus(5);
        note.illegalInfo = audit;
        rebind(list);
        note.illegalInfo = null;
        rebind(list);

        // Every laid-out row is checked, not only n4's; rows without the notice view give null,
        // which counts as a pass.
        for (int i = 0; i < list.getChildCount(); i++) {
            View notice = list.getChildAt(i).findViewById(com.lorvodex.matrix.R.id.noteIllegalAudit);
            assertTrue(notice == null || notice.getVisibility() != View.VISIBLE);
        }
    }

    /** Binds the list's rows again, as a recycled card is bound to another note. */
    private static void rebind(MyPostsListView list) {
        // notifyDataSetChanged marks every row for rebinding. The fixed measure and layout then
        // bind the visible rows again, and idling runs whatever they posted.
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first note row with this id, or null; id must not be null, because equals is
     * called on it.
     */
    private static Object noteCard(MultiTypeAdapter adapter, String id) {
        return adapter.getItems().stream().filter(item -> item instanceof NoteItemBean
                && id.equals(((NoteItemBean) item).getId())).findFirst().orElse(null);
    }

    @Test
    public void theDraftsTipAndTheGrowthGuideRowsHaveTheirBinders() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostsRouter tab = showTab(activity, "u3");
        MyPostsListView list = (MyPostsListView) tab.getView().getChildAt(1);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        // The tab's own first page lands first, so it can't replace the rows below.
        StandInServer.start();
        // Waiting until the tab's own notes are in ensures its load has finished before setItems
        // replaces the rows.
        waitFor(() -> adapter.getItems().stream().anyMatch(item -> item instanceof NoteItemBean));
        // A draft with id 7 and a title fills row 0, ahead of the tip header at 1 and the guide at
        // 2.
        DraftEntry draft = new DraftEntry();
        draft.setDraftId(7L);
        draft.setNoteTitle("Sourdough, day two");
        // The rows the list model gives the own drafts tag (a TagHeaderModel at 1) and the growth guide it inserts.
        adapter.setItems(Arrays.asList(draft, new TagHeaderModel(), new GrowthNoteGuiderBean()));
        adapter.notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        // All three rows fit in the 1920 height, so all are laid out.
        assertEquals(3, list.getChildCount());
        // The TagHeaderModel at position 1 binds to a bare TextView whose text is the drafts tip;
        // the cast relies on the row view being that TextView.
        assertEquals("Drafts are kept on this phone only", ((TextView) list.findViewHolderForAdapterPosition(1).itemView)
                .getText().toString());
    }

    /** The user's tab, built as the profile's tab pager builds it, shown and attached in the activity. */
    private static PostsRouter showTab(Activity activity, String userId) {
        // A fresh FrameLayout becomes the content, and the tab's view is added to it before the
        // router is attached with no saved state.
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        PostsRouter tab = buildTab(parent, activity, userId);
        parent.addView(tab.getView());
        tab.dispatchAttach(null);
        return tab;
    }

    /** The tab as the profile's tab pager builds it for the user. */
    private static PostsRouter buildTab(FrameLayout parent, Activity activity, String userId) {
        // The dependency returns the given user id, PageType.MAIN_TAB from getPostRepository, a
        // new ProfileConfig from getNoteRepository, fixed tracking info, new subjects on each
        // call, and empty page and source tags.
        return new PostsBuilder(new PostsBuilder.PostsDependency() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public PageType getPostRepository() {
                return PageType.MAIN_TAB;
            }

            @Override
            public ProfileConfig getNoteRepository() {
                return new ProfileConfig();
            }

            @Override
            public ProfileUserInfoForTrack getUserInfoForTrack() {
                return new ProfileUserInfoForTrack("12", 1);
            }

            @Override
            public PublishSubject<Long> getTimeSubject() {
                return PublishSubject.create();
            }

            @Override
            public PublishSubject<NoteNumberEvent> getPostEvents() {
                return PublishSubject.create();
            }

            @Override
            public String getPageTag() {
                return "";
            }

            @Override
            public String getSourceTag() {
                return "";
            }
        }).build(parent, activity);
    }
}
