/*
 * Runs FriendPresenter on the manager of a LoginActivity opened with a login_page link, with the
 * contacts permission already granted and a local server answering requests. Enabling contacts is
 * expected to post the contacts and call showUserList. Following the first recommended user then
 * posts one follow request carrying that user's id and calls showFollowSuccess. Page records these
 * calls in order, so the last check also shows that no empty view was shown.
 */
package friend.recommend;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.modules.login.action.FollowAction;
import app.modules.login.entities.FriendItem;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.login.LoginActivity;
import standin.StandInServer;

/**
 * The onboarding friend page's presenter on the sign-in screen's manager: allowing the contacts sends them and lists
 * the users the stand-in finds; following them sends one request and shows the success.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPresenterTest {

    @Test
    public void allowedContactsListUsersToFollow() throws Exception {
        StandInServer server = StandInServer.start();
        // Granted before the screen is built, so the presenter can read the contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup().get();
        Page page = new Page();
        FriendPresenter presenter = new FriendPresenter(screen.getManager(), page);

        // The upload finishes later; waitFor polls until the list has been shown.
        presenter.setContactsEnabled(true);
        waitFor(() -> page.shown.contains("list"));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/contacts/recommend")));
        // The first recommended user is taken from the model; its id must be non-empty because it
        // goes into the follow request.
        BaseUserBean user = presenter.getLoginModel().getRecommendUsers().get(0);
        assertFalse(user.getUserid().isEmpty());

        ArrayList<FriendItem> picked = new ArrayList<>();
        // FriendItem pairs the user id with "t1"; the request is checked only for the id.
        picked.add(new FriendItem(user.getUserid(), "t1"));
        presenter.dispatchAction(new FollowAction(picked));
        waitFor(() -> page.shown.contains("followed"));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/contacts/follow")
                && r.contains(user.getUserid())));
        // The exact list proves that showUserList and showFollowSuccess each ran once, in that
        // order, and that showEmptyView never ran.
        assertEquals("[list, followed]", page.shown.toString());
    }

    /**
     * Records only the list, follow-success and empty-view calls; the other callbacks do nothing
     * and never appear in shown.
     */
    private static final class Page implements FriendListView {
        final ArrayList<String> shown = new ArrayList<>();

        @Override
        public void showUserList() {
            shown.add("list");
        }

        @Override
        public void notifyDataChanged() {
        }

        @Override
        public void showFollowSuccess() {
            shown.add("followed");
        }

        @Override
        public void showEmptyView() {
            shown.add("empty");
        }

        @Override
        public void showProgress(String msg) {
        }

        @Override
        public void hideProgress() {
        }
    }
}
