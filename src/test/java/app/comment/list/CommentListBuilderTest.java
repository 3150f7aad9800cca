package app.comment.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import com.lorvodex.matrix.comment.widget.CommentMirrorKeyboard;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.notes.feed.CommentListManager;
import app.notes.matrix.notedetail.r10.entities.CommentListItem;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The comment list of a video note's comment sheet, built by its builder as the sheet builds it: it shows the
 * note's comments from the stand-in, a like reaches the stand-in and turns the row, and a comment sent from the
 * comment bar is posted, put on top of the list and counted for the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListBuilderTest {

    @Test
    public void showsLikesAndSendsComments() throws Exception {
        StandInServer server = StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        XhsActivity activity = Robolectric.buildActivity(XhsActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        CommentInfo info = new CommentInfo("i1", "n1", "u1", "video", "video_feed", "", 0, "", "", "", 1L, false);
        PublishSubject<Pair<Integer, Boolean>> counts = PublishSubject.create();
        List<Boolean> counted = new ArrayList<>();
        counts.subscribe(pair -> counted.add(pair.getSecond()));
        VideoFeedGuideManager guides = new VideoFeedGuideManager(activity, null, null, false);

        VideoCommentListRouter router = new CommentListBuilder(new CommentListBuilder.Dependency() {
            public CommentListManager noteParams() { return new CommentListManager("n1", "u1"); }
            public XhsActivity activity() { return activity; }
            public PublishSubject<AtUserInfo> atUserSubject() { return PublishSubject.create(); }
            public VideoFeedGuideManager guideManager() { return guides; }
            public CommentInfo commentInfo() { return info; }
            public PublishSubject<Pair<Integer, Boolean>> pairSubject() { return counts; }
        }).build(parent);
        parent.addView(router.getView());
        router.dispatchAttach(null);

        RecyclerView list = router.getView().findViewById(R.id.recyclerView);
        awaitComments(list, 1);
        assertEquals("What flour do you use? ", text(list, 0, R.id.commentContent).substring(0, 23));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentLikeCount).performClick();
        for (int i = 0; i < 250 && !((CommentListItem) items(list).get(0)).getComment().getLiked(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/comment/like") && r.contains("comment_id=c1")));
        assertEquals(3, ((CommentListItem) items(list).get(0)).getComment().getLikeCount());

        CommentMirrorKeyboard bar = router.getView().findViewById(R.id.mirrorComment);
        bar.setTargetUserInfoAndUpdateKeyboard(new SpannableStringBuilder("Rye, mostly"), "", "", 0);
        bar.findViewById(R.id.mirrorSend).performClick();
        awaitComments(list, 2);
        assertEquals("Rye, mostly", ((CommentListItem) items(list).get(0)).getComment().getContent());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/comment/post")));
        assertEquals(List.of(true), counted);
        assertEquals(2L, info.getCommentCount());
    }

    /** Waits for the stand-in's answer: `comments` top-level comments in the list, the first one bound. */
    private static void awaitComments(RecyclerView list, int comments) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            if (commentCount(list) == comments && list.findViewHolderForAdapterPosition(0) != null) {
                return;
            }
            Thread.sleep(20);
        }
        assertEquals(comments, commentCount(list));
    }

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

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
