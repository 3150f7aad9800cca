/*
 * Builds a VideoCommentListDialog as a logged-in user, through an anonymous
 * CommentDialogBuilder.Dependency that supplies the activity, the comment info, a guide manager
 * and a count subject. After show, it reads the title and the manage entry from the dialog's
 * linked view. It then polls the adapter until comment c1 appears, and checks that close dismisses
 * the dialog and emits exactly one dismiss event.
 */
package com.lorvodex.matrix.v2.videofeed.commentdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.comment.di.CommentDialogBuilder;
import app.notes.matrix.notedetail.r10.entities.CommentListItem;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The comment sheet of a video note, opened the way the video item opens it: its title counts the note's
 * comments, the manage entry stays hidden on another's note, the comment list inside it fills from the
 * stand-in, and the close button dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentListDialogTest {

    @Test
    public void showsCountAndCommentsAndCloses() throws Exception {
        StandInServer.start();
        // Logs in with the fetched user info, blocking until it arrives, so an account is set
        // before the dialog is built. The note's author u2 is another user, which is why the
        // manage entry should stay hidden.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        XhsActivity activity = Robolectric.buildActivity(XhsActivity.class).setup().get();
        // Of these values, n1 is the note id and u2 its author, and 3L matches the "3 comments"
        // the title is expected to show.
        CommentInfo info = new CommentInfo("i1", "n1", "u2", "video", "video_feed", "", 0, "", "", "", 3L, false);
        // Built with null collaborators and false; this test never drives any guide.
        VideoFeedGuideManager guides = new VideoFeedGuideManager(activity, null, null, false);
        PublishSubject<Pair<Integer, Boolean>> counts = PublishSubject.create();

        VideoCommentListDialog dialog = new VideoCommentListDialog(activity, new CommentDialogBuilder.Dependency() {
            public VideoFeedGuideManager guideManager() { return guides; }
            public XhsActivity activity() { return activity; }
            public CommentInfo commentInfo() { return info; }
            public PublishSubject<Pair<Integer, Boolean>> pairSubject() { return counts; }
        });
        List<Object> dismissed = new ArrayList<>();
        // Subscribed before show so the dismissal is recorded. The count is checked after close; a
        // second emission would make it 2.
        dialog.subscribeDismiss().subscribe(dismissed::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        View sheet = dialog.getLinker().getView();
        assertEquals("3 comments", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.commentManageTV).getVisibility());

        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        boolean listed = false;
        // Up to 250 rounds of 20 ms (about five seconds). Each round idles the looper and rescans
        // every adapter item, because the list may fill in more than one step; the |= keeps a
        // match once found.
        for (int i = 0; i < 250 && !listed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
                listed |= item instanceof CommentListItem && ((CommentListItem) item).getComment().getId().equals("c1");
            }
        }
        assertTrue(listed);

        sheet.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed.size());
    }
}
