/*
 * Drives the find-friends step of LoginActivity against a StandInServer. The test opens the screen
 * from a view intent, jumps to the FindUser page and waits for the recommended-user list to fill.
 * It then checks the first row and taps next. Finally it reads the server's request log for the
 * recommendation fetch and for the batch follow and batch unfollow posts.
 */
package app.findfriends;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


import app.loginflow.action.PageJumpAction;
import app.core.login.recommend.RecUserItemView;
import app.core.login.recommend.RecommendUser;
import com.lorvodex.login.adapter.FindUserAdapter;
import com.lorvodex.login.LoginActivity;
import com.lorvodex.login.R;
import standin.StandInServer;

/**
 * The find-friends page on the sign-in screen: it lists the users the stand-in recommends; the checked one is
 * followed with the next button, the unchecked ones are sent to unfollow, and the flow goes on (home, as no step is
 * left).
 */
@RunWith(RobolectricTestRunner.class)
public class FindUserViewTest {

    @Test
    public void theCheckedUserIsFollowed() throws Exception {
        // Started before the activity, so the request made when the page opens is in its
        // received() log; each entry begins with method and path, which the startsWith checks rely
        // on.
        StandInServer server = StandInServer.start();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup().get();
        // The screen opens on its own first page; the jump action routes the flow manager straight
        // to the page named FindUser.
        screen.getManager().dispatchAction(new PageJumpAction("FindUser"));
        RecyclerView list = screen.findViewById(R.id.mListRecycleView);
        // Rows appear only once the recommendation response is bound, so polling the child count
        // keeps the test from reading an empty list.
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET /api/sns/v1/recommend/user/onboarding")));
        assertEquals("下一步", ((TextView) screen.findViewById(R.id.mNextStepTextView)).getText().toString());

        // The row's second child is cast to its check box, so a change to RecUserItemView's child
        // order breaks this cast.
        RecUserItemView row = (RecUserItemView) list.getChildAt(0);
        CheckBox check = (CheckBox) row.getChildAt(1);
        check.performClick();
        // Runs the work the click posted to the main looper before the adapter's model is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        List<RecommendUser> shown = ((FindUserAdapter) list.getAdapter()).getAllUsers();
        assertTrue(shown.get(0).getChecked());
        screen.findViewById(R.id.mNextStepTextView).performClick();
        // The log checks below run only after the activity is finishing, so both batch requests
        // must have been sent by then.
        waitFor(screen::isFinishing);

        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/batch_follow")));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/batch_unfollow")));
        assertTrue(screen.isFinishing());
    }
}
