package app.profile;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.social.action.UserActions;
import standin.StandInServer;

/**
 * The profile page as its deep link opens it: another user's page loads that user from the stand-in and shows the
 * avatar card, the relation block with the user's counts and the description block; its follow button follows the
 * user on the stand-in, and its story strip shows the user's albums; a follow opens the strip of users to follow
 * with them, whose rows follow on the stand-in. The launcher's Me tab shows the signed-in user's own page, with the edit button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    @Test
    public void otherUserPageShowsTheRelationBlockAndFollows() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page"))
                .putExtra("uid", "u2").putExtra("nickname", "Mao Xin");
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.fansCountLayout) != null);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v3/user/info") && r.contains("user_id=u2")));
        assertEquals("340", ((TextView) screen.findViewById(R.id.fansCountLayout)).getText().toString().trim());
        assertEquals("Mao Xin", ((TextView) screen.findViewById(R.id.profile_new_page_avatar_card_nickname)).getText().toString());
        assertEquals("Bread and bikes", ((TextView) screen.findViewById(R.id.userDescTv)).getText().toString());
        TextView follow = screen.findViewById(R.id.userHeadLayoutMainBtn);
        assertEquals(screen.getString(R.string.matrix_profile_user_following), follow.getText().toString());

        follow.performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/follow")));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/follow") && r.contains("userids=u2")));
    }

    @Test
    public void otherUserPageShowsTheirStoryAlbums() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.heyProfileStoryAlbumName) != null);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/hey/profile_story") && r.contains("user_id=u2")));
        assertEquals("Bakery", ((TextView) screen.findViewById(R.id.heyProfileStoryAlbumName)).getText().toString());
    }

    @Test
    public void followingOpensTheUsersToFollowWithThem() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.tv_follow) != null);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v5/recommend/user/follow_recommend") && r.contains("uid=u2")));
        screen.findViewById(R.id.userHeadLayoutMainBtn).performClick();
        waitFor(() -> screen.findViewById(R.id.recommendUserRecyclerview).getVisibility() == android.view.View.VISIBLE);
        assertEquals("Qiao Ran", ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString().trim());

        screen.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.contains("userids=u3")));
        waitFor(() -> screen.getString(R.string.matrix_unfollow_it).equals(((TextView) screen.findViewById(R.id.tv_follow)).getText().toString()));
        assertEquals(screen.getString(R.string.matrix_unfollow_it), ((TextView) screen.findViewById(R.id.tv_follow)).getText().toString());
        new UserActions().unfollow("u2").subscribe();
        new UserActions().unfollow("u3").subscribe();
        waitFor(() -> server.received().stream().filter(r -> r.startsWith("GET /api/sns/v1/user/unfollow")).count() >= 2);
    }

    @Test
    public void meTabShowsTheSignedInUsersOwnPage() throws Exception {
        StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.showTab(HomeActivity.TAB_ME);
        waitFor(() -> home.findViewById(R.id.profile_new_page_avatar_card_nickname) != null);
        assertEquals("Lin Yue", ((TextView) home.findViewById(R.id.profile_new_page_avatar_card_nickname)).getText().toString());
        assertEquals(home.getString(R.string.matrix_profile_edit_info),
                ((TextView) home.findViewById(R.id.userHeadLayoutMainBtn)).getText().toString());
        AccountManager.logout(null);
    }
}
