/*
 * Robolectric tests that open RecommendUserActivity the way the app does and check both the
 * requests it sends and the rows it renders. Each test calls StandInServer.start() before the page
 * exists, so the page's first load reaches that server. The page is reached either from the intent
 * ProfileRouter starts or from a bare ACTION_VIEW link. Because the list fills asynchronously,
 * every check on rows comes after waitFor. Requests are read from server.received() as strings
 * that begin with method and path and carry the query, so matches combine startsWith with
 * contains.
 */
package com.lorvodex.matrix.v2.profile.recommendv2;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lorvodex.matrix.R;
import com.lorvodex.sharesdk.api.ShareOperateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.network.retrofit.RetrofitManager;
import app.profile.router.ProfileRouter;
import app.social.action.UserActions;
import standin.StandInServer;

/**
 * The recommended-users page as a profile page opens it (ProfileRouter.openRecommendFollow): it lists the users to
 * follow other than the profile's user, and a row's follow button follows that user on the stand-in (an unsuccessful
 * answer leaves the row as it was). Opened by its link alone, the page first shows the friend banner, whose tap (with
 * the contacts permission) tells the friends found.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendUserPageTest {

    @Test
    public void profileOpensTheUsersToFollowAndARowFollows() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The router only starts an activity on the application context; getNextStartedActivity
        // captures that intent, so the page is built from exactly the extras the router set.
        ProfileRouter.INSTANCE.openRecommendFollow(app, "u2");
        Intent opened = shadowOf(app).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, which is what triggers the
        // page's load.
        RecommendUserActivity screen = Robolectric.buildActivity(RecommendUserActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.recommend_user_list);
        // Rows appear only after the network answer is bound, so the test polls until the first
        // child is laid out.
        waitFor(() -> list.getChildCount() > 0);
        // The message argument prints every received request if no match is found; the query must
        // carry source=103 and the profile's user as source_user_id.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r ->
                r.startsWith("GET /api/sns/v5/recommend/user/explore") && r.contains("source=103") && r.contains("source_user_id=u2")));
        // Exactly one adapter item, so child 0 is the only user; trim() accepts leading or
        // trailing whitespace in the bound nickname.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Qiao Ran", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString().trim());

        TextView follow = list.getChildAt(0).findViewById(R.id.tv_user_follow);
        // The click goes through the row's own follow handler; the wait below shows that the row's
        // user id is u3.
        follow.performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/follow") && r.contains("userids=u3")));
        // The row is looked up again inside the lambda on each poll instead of reusing the earlier
        // reference.
        waitFor(() -> screen.getString(R.string.entities_has_follow).equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_follow)).getText().toString()));
        assertEquals(screen.getString(R.string.entities_has_follow),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_follow)).getText().toString());
        // Undoes the follow by calling UserActions directly, outside the page, and waits until its
        // request arrives; that request is sent as GET, not POST.
        new UserActions().unfollow("u3").subscribe();
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("GET /api/sns/v1/user/unfollow")));
    }

    @Test
    public void anUnsuccessfulFollowOfABlockedUserLeavesTheRowUnfollowed() throws Exception {
        StandInServer server = StandInServer.start();
        // blockingFirst waits for the block answer, so u3 is already blocked before the page opens
        // and before any follow is sent.
        RetrofitManager.getService(ShareOperateService.class).block("u3").blockingFirst();
        Application app = RuntimeEnvironment.getApplication();
        ProfileRouter.INSTANCE.openRecommendFollow(app, "u2");
        RecommendUserActivity screen = Robolectric.buildActivity(RecommendUserActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recommend_user_list);
        waitFor(() -> list.getChildCount() > 0);

        list.getChildAt(0).findViewById(R.id.tv_user_follow).performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/follow") && r.contains("userids=u3")));
        // The stand-in refuses the follow of a blocked user; the row must not show a follow that did not happen.
        waitFor(() -> screen.getString(R.string.entities_has_follow).equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_follow)).getText().toString()));
        assertEquals(screen.getString(R.string.entities_follow_it),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_follow)).getText().toString());
    }

    @Test
    public void linkShowsTheFriendBannerWhichCountsContactFriends() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted up front, so the banner tap below runs its with-permission
        // path.
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        // The link carries no profile user, which is the case where the page puts the friend
        // banner in row 0.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://recommend_follow_page"));
        RecommendUserActivity screen = Robolectric.buildActivity(RecommendUserActivity.class, link).setup().get();
        RecyclerView list = screen.findViewById(R.id.recommend_user_list);
        // More than one child, because row 0 is the banner and the user rows come after it.
        waitFor(() -> list.getChildCount() > 1);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/user/social_status")));
        TextView banner = list.getChildAt(0).findViewById(R.id.social_count_tv_2);
        assertEquals(screen.getString(R.string.matrix_none_import_friend), banner.getText().toString());

        // idle() runs the work the click posted to the main looper, so the dialog exists before
        // getLatestDialog is read.
        list.getChildAt(0).findViewById(R.id.social_layout_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog text is the contacts-count string formatted with 0, meaning no friends were
        // found among the contacts.
        assertEquals(screen.getString(R.string.matrix_friend_count_contacts, 0),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
