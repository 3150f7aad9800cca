/*
 * Drives a comment sheet's list end to end under Robolectric. One test builds the list through
 * CommentListBuilder with a hand-written Dependency, attaches the router, and then runs like,
 * send, copy and delete against the request log that StandInServer keeps. The other test checks
 * CommentListManager on its own when two comments are added back to back. The private helpers read
 * rows through the MultiTypeAdapter's items, not through views. awaitComments pumps the main
 * looper and forces a layout, so view holders exist before any click or text lookup needs them.
 */
package app.comment.list;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.entities.CommentBean;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import com.lorvodex.matrix.comment.widget.CommentMirrorKeyboard;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.dialog.CommentMenuDialog;
import app.login.quickbind.BindPhoneDialog;
import app.modules.widgets.dialog.ConfirmDialog;
import app.notes.feed.CommentListManager;
import app.notes.matrix.notedetail.r10.entities.CommentListItem;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The comment list of a video note's comment sheet, built by its builder as the sheet builds it: it shows the
 * note's comments from the stand-in, a like reaches the stand-in and turns the row, a comment sent from the
 * comment bar (after the bind-phone prompt, for a viewer with no phone) is posted, put on top of the list and counted
 * for the feed (two sent in turn both stay), and its menu copies and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListBuilderTest {

    @Test
    public void showsLikesAndSendsComments() throws Exception {
        // Started before the login and the builder, so the user fetch and every list, like, post
        // and delete request go to this server. Its received() log is what each request assertion
        // below searches.
        StandInServer server = StandInServer.start();
        // Logs in with the user info the server returns. This gives the later send a current user
        // whose hasBindPhone flag can be switched off, and gives the menu test an author for the
        // new comment.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        XhsActivity activity = Robolectric.buildActivity(XhsActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // The 1L argument is the value getCommentCount reports later: sending one comment makes it
        // 2 and deleting that comment brings it back to 1.
        CommentInfo info = new CommentInfo("i1", "n1", "u1", "video", "video_feed", "", 0, "", "", "", 1L, false);
        PublishSubject<Pair<Integer, Boolean>> counts = PublishSubject.create();
        List<Boolean> counted = new ArrayList<>();
        // Each Pair pushed on pairSubject adds only its Boolean here, so one sent comment should
        // leave exactly [true].
        counts.subscribe(pair -> counted.add(pair.getSecond()));
        VideoFeedGuideManager guides = new VideoFeedGuideManager(activity, null, null, false);

        // Each Dependency method hands back objects held by this test, so info and counted can be
        // inspected afterwards for the builder's effects. noteParams builds a fresh
        // CommentListManager on every call.
        VideoCommentListRouter router = new CommentListBuilder(new CommentListBuilder.Dependency() {
            public CommentListManager noteParams() { return new CommentListManager("n1", "u1"); }
            public XhsActivity activity() { return activity; }
            public PublishSubject<AtUserInfo> atUserSubject() { return PublishSubject.create(); }
            public VideoFeedGuideManager guideManager() { return guides; }
            public CommentInfo commentInfo() { return info; }
            public PublishSubject<Pair<Integer, Boolean>> pairSubject() { return counts; }
        }).build(parent);
        // The view goes into parent before dispatchAttach, so the lookups by id below find the
        // RecyclerView and the comment bar inside it.
        parent.addView(router.getView());
        router.dispatchAttach(null);

        RecyclerView list = router.getView().findViewById(R.id.recyclerView);
        // Passing 0 waits for any comment at all, since the server's count isn't fixed here. The
        // count found then becomes shown, the baseline for the send and delete checks.
        awaitComments(list, 0);
        int shown = commentCount(list);
        // The like is tried on comment c1 wherever it lands. rowOf throws an AssertionError
        // listing the items if c1 is missing.
        int row = rowOf(list, "c1");
        assertTrue(text(list, row, R.id.commentContent).startsWith("What flour do you use?"));

        // The tap turns the comment's like either way.
        CommentBean c1 = ((CommentListItem) items(list).get(row)).getComment();
        // The state before the tap decides what is expected. For example, unliked with 4 likes
        // should send a like request and end at 5; liked with 4 should send dislike and end at 3.
        boolean liked = c1.getLiked();
        int likes = c1.getLikeCount();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.commentLikeCount).performClick();
        // Polls the adapter item until its liked flag differs from the value read before the tap.
        // The request and count checks after it rely on the change having landed.
        waitFor(() -> ((CommentListItem) items(list).get(row)).getComment().getLiked() != liked);
        String action = liked ? "GET /api/sns/v1/comment/dislike" : "GET /api/sns/v1/comment/like";
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith(action) && r.contains("comment_id=c1")));
        assertEquals(likes + (liked ? -1 : 1), ((CommentListItem) items(list).get(row)).getComment().getLikeCount());

        CommentMirrorKeyboard bar = router.getView().findViewById(R.id.mirrorComment);
        bar.setTargetUserInfoAndUpdateKeyboard(new SpannableStringBuilder("Rye, mostly"), "", "", 0);
        // A viewer with no bound phone is asked to bind one first, as the configuration's comment value (1) has it;
        // closing the prompt sends the comment.
        AccountManager.getUserInfo().setHasBindPhone(false);
        // Marks how long the log is before the click, so only requests caused by this send are
        // checked for a post.
        int before = server.received().size();
        bar.findViewById(R.id.mirrorSend).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof BindPhoneDialog);
        assertTrue(server.received().subList(before, server.received().size()).stream()
                .noneMatch(r -> r.startsWith("POST /api/sns/v1/comment/post")));
        // After the prompt is cancelled, the list must grow by exactly one, for example from 3
        // comments to 4, with the new comment at position 0.
        prompt.cancel();
        awaitComments(list, shown + 1);
        assertEquals("Rye, mostly", ((CommentListItem) items(list).get(0)).getComment().getContent());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/comment/post")));
        assertEquals(List.of(true), counted);
        assertEquals(2L, info.getCommentCount());

        // The sender's own comment opens its menu (reply, copy, delete): copy puts its text on the clipboard, and
        // delete asks first, then deletes it on the stand-in and from the list.
        CommentMenuDialog menu = openMenu(list);
        menu.getListView().performItemClick(null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Rye, mostly", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!menu.isShowing());
        openMenu(list).getListView().performItemClick(null, 2, 2);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtons().get(1).performClick();
        awaitComments(list, shown);
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET /api/sns/v1/comment/delete")));
        assertEquals(1L, info.getCommentCount());
    }

    @Test
    public void twoCommentsSentInTurnBothStayInTheList() throws Exception {
        // Exercises CommentListManager without any views. Both addComment calls are subscribed
        // before the wait on either, so the second starts before the first has been seen to
        // finish.
        CommentListManager comments = new CommentListManager("n1", "u1");
        CommentBean first = new CommentBean();
        first.setId("k1");
        first.setContent("Rye, mostly");
        CommentBean second = new CommentBean();
        second.setId("k2");
        second.setContent("And some spelt");

        TestObserver<?> sent = comments.addComment(first).test();
        TestObserver<?> sentAgain = comments.addComment(second).test();
        waitFor(() -> sent.valueCount() == 1 && sentAgain.valueCount() == 1);

        // getFirst of the first emission is the item list. Both beans are matched by identity, so
        // a send that replaced the other's item would fail here.
        List<Object> shown = comments.highlightComment("").blockingFirst().getFirst();
        assertEquals(2, shown.size());
        assertTrue(shown.toString(), shown.stream().anyMatch(item -> ((CommentListItem) item).getComment() == first));
        assertTrue(shown.toString(), shown.stream().anyMatch(item -> ((CommentListItem) item).getComment() == second));
    }

    /**
     * Clicks the content of the top row and idles the main looper so the menu dialog is shown
     * before it is fetched as the latest dialog. The cast fails if some other dialog came last.
     */
    private static CommentMenuDialog openMenu(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentContent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (CommentMenuDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the first position whose item is a CommentListItem with the given id; other row
     * types are skipped.
     */
    private static int rowOf(RecyclerView list, String commentId) {
        List<?> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof CommentListItem && ((CommentListItem) items.get(i)).getComment().getId().equals(commentId)) {
                return i;
            }
        }
        throw new AssertionError("no comment " + commentId + " in " + items);
    }

    /** Waits for the stand-in's answer: `comments` top-level comments in the list (0: any), the first one bound. */
    private static void awaitComments(RecyclerView list, int comments) throws InterruptedException {
        // Runs up to 250 rounds with a 20 ms sleep each, about five seconds plus looper time. Each
        // round idles the main looper to deliver answers, then lays the list out so view holders
        // get bound. The wait ends only when the count matches and position 0 has a holder. After
        // the last round, assertEquals reports the count that was seen.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // measure(0, 0) passes unspecified specs. The fixed layout after it gives the list a
            // 1080 by 1920 area, so rows get view holders.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            if ((comments == 0 ? commentCount(list) > 0 : commentCount(list) == comments)
                    && list.findViewHolderForAdapterPosition(0) != null) {
                return;
            }
            Thread.sleep(20);
        }
        assertEquals(comments, commentCount(list));
    }

    /**
     * The adapter's list mixes comment items with other rows; commentCount and rowOf filter it by
     * CommentListItem.
     */
    private static List<?> items(RecyclerView list) {
        return ((MultiTypeAdapter) list.getAdapter()).getItems();
    }

    private static int commentCount(RecyclerView list) {
        int count = 0;
        for (Object item : items(list)) {
            if (item instanceof CommentListItem) {
                count++;
            }
        }
        return count;
    }

    /**
     * The row at position must currently have a view holder, or this throws a
     * NullPointerException.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
