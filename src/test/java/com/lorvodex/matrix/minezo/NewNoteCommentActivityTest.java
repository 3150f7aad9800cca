package com.lorvodex.matrix.minezo;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvodex.entities.CommentBean;
import com.lorvodex.matrix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import standin.StandInServer;

/**
 * A comment written on the comment page, opened the way the video feed opens it, is posted to the stand-in back end
 * for its note and comes back, as the signed-in user's, to the opener's callback; the page then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewNoteCommentActivityTest {

    @Test
    public void sentCommentReachesTheServerAndTheOpener() throws Exception {
        StandInServer server = StandInServer.start();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        List<CommentBean> posted = new ArrayList<>();
        NewNoteCommentActivity.Companion.show(feed, "n1", true, true, 1L, comment -> {
            posted.add(comment);
            return Unit.INSTANCE;
        });
        Intent opened = shadowOf(feed).getNextStartedActivity();
        NewNoteCommentActivity page = Robolectric.buildActivity(NewNoteCommentActivity.class, opened).setup().get();

        ((EditText) page.findViewById(R.id.commentInput)).setText("  Which oven?  ");
        page.findViewById(R.id.commentSend).performClick();
        waitFor(() -> !posted.isEmpty());

        assertEquals(1, posted.size());
        assertEquals("Which oven?", posted.get(0).getContent());
        assertEquals("u1", posted.get(0).getUser().getUserid());
        assertTrue(server.received().stream().anyMatch(request ->
                request.startsWith("POST /api/sns/v1/comment/post") && request.contains("note_id=n1")));
        assertTrue(page.isFinishing());
    }
}
