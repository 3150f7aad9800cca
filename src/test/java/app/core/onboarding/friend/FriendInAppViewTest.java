/*
 * Runs the friend step inside LoginActivity. matched() asks LoginModel to match an empty contact
 * list and blocks until the server answers. Those users are saved on the screen's login model, and
 * a PageJumpAction switches the content view to FriendInAppView. After the second user is
 * unchecked, next is clicked. The requests logged from then on are searched for the follow post,
 * which must carry the first user's id and not the second's, and the flow must end on
 * FindUserView.
 */
package app.core.onboarding.friend;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


import app.common.model.LoginModel;
import app.findfriends.FindUserView;
import app.loginflow.action.PageJumpAction;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.login.LoginActivity;
import com.lorvodex.login.R;
import standin.StandInServer;

/**
 * The contacts step of onboarding on the sign-in screen: the contacts' friends already in the app are listed checked; next
 * follows the ones still checked at the stand-in and the flow goes on to the recommended users.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendInAppViewTest {

    @Test
    public void theCheckedFriendsAreFollowedAndTheFlowGoesOn() throws Exception {
        StandInServer server = StandInServer.start();
        // An error from matchContacts also ends the wait, leaving the list empty, so this size
        // check fails instead of the test hanging.
        List<BaseUserBean> matched = matched();
        assertEquals(2, matched.size());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup().get();
        screen.getManager().getLoginModel().saveUsers(matched);
        screen.getManager().dispatchAction(new PageJumpAction("XhsFriend"));
        assertTrue(screen.getManager().getContentView() instanceof FriendInAppView);
        RecyclerView list = screen.findViewById(R.id.mListRecycleView);
        assertEquals(matched.size(), list.getAdapter().getItemCount());
        // Advancing the main looper by 500 ms lets the list lay out its rows before waitFor checks
        // that two children exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getChildCount() >= 2);
        // The check box is taken as the second child of the row's view group, so a change to the
        // row layout breaks this cast.
        CheckBox second = (CheckBox) ((ViewGroup) list.getChildAt(1)).getChildAt(1);
        assertTrue(second.isChecked());

        second.performClick();
        // Marks the log before the next click, so only the follow request that click causes is
        // searched.
        int sent = server.received().size();
        screen.findViewById(R.id.mNextStepTextView).performClick();
        waitFor(() -> screen.getManager().getContentView() instanceof FindUserView);

        String follow = server.received().subList(sent, server.received().size()).stream()
                .filter(r -> r.startsWith("POST /api/sns/v1/contacts/follow")).findFirst().orElse("");
        String kept = matched.get(0).getUserid();
        assertTrue(follow, follow.contains(kept));
        assertFalse(follow, follow.contains(matched.get(1).getUserid()));
        assertTrue(screen.getManager().getContentView() instanceof FindUserView);
    }

    private static List<BaseUserBean> matched() throws InterruptedException {
        List<BaseUserBean> users = new ArrayList<>();
        AtomicBoolean answered = new AtomicBoolean();
        LoginModel.INSTANCE.matchContacts("[]").subscribe(list -> {
            users.addAll(list);
            answered.set(true);
        }, e -> answered.set(true));
        waitFor(answered::get);
        return users;
    }
}
