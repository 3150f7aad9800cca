/*
 * Drives the profile screens under Robolectric against the StandInServer back end. Most tests
 * start the server and open ProfilePageActivity from a deep link, or open HomeActivity's Me tab.
 * They poll with waitFor until the asynchronously loaded views exist, then check both the rendered
 * text and the requests in server.received(). Follow tests click a button and wait for the POST; a
 * refusal is set up by blocking the user through ShareOperateService before the click. One test
 * drives the relation presenter and avatar view directly. Sign-in state goes through
 * AccountManager, and each test that logs in logs out again at its end.
 */
package app.profile;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.entities.WishBoardDetail;
import com.lorvodex.entities.hey.HeyList;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.home.HomeActivity;
import com.lorvodex.matrix.profile.AvatarPreviewFragment2;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.HeyProfileStoryAdapter;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.recommenduser.RecommendUserDiffCalculator;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationinfo.ProfileUserInfoRelationInfoView;
import com.lorvodex.matrix.v2.profile.newpage.widgets.TripleAvatarView;
import com.lorvodex.sharesdk.api.ShareOperateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.AccountManager;
import app.network.retrofit.RetrofitManager;
import app.profile.relation.UserRelationPresenter;
import app.profile.router.ProfileRouter;
import app.social.action.UserActions;
import profile.relationinfo.RelationInfoPresenter;
import standin.StandInServer;

/**
 * The profile page as its deep link opens it: another user's page loads that user from the stand-in and shows the
 * avatar card, the relation block with the user's counts and the description block; its follow button follows the
 * user on the stand-in (a refused follow leaves the button as it was), and its story strip shows the user's albums, a tap opening that album's stories; a follow opens the strip of users to follow
 * with them, whose rows follow on the stand-in (a refused follow leaves the row as it was). The launcher's Me tab shows the signed-in user's own page, with the edit button,
 * and leads to sign-in while nobody is signed in. The avatar opens its preview; a brand shows its contact card and
 * conversions, an account with a violation its notice. A wish board opens its page. The friends the viewer shares with
 * a user show one avatar each however often the user reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    @Test
    public void otherUserPageShowsTheRelationBlockAndFollows() throws Exception {
        // received() lists each request as a string of method, path and query, which is why every
        // check below matches requests by prefix and by query parameter.
        StandInServer server = StandInServer.start();
        // The uid and nickname travel as extras here, while the other tests put the uid in the
        // link's query; both forms load user u2.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page"))
                .putExtra("uid", "u2").putExtra("nickname", "Mao Xin");
        // setup() takes the activity through create, start and resume, but the user info arrives
        // later, so nothing on the page is read until the wait below passes.
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.fansCountLayout) != null);
        // The message argument prints every request the server saw, which shows what was sent if
        // the user info call is missing.
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v3/user/info") && r.contains("user_id=u2")));
        // trim() drops padding around the number; 340 is u2's fan count as the back end returns
        // it.
        assertEquals("340", ((TextView) screen.findViewById(R.id.fansCountLayout)).getText().toString().trim());
        // n1's 21 likes and 4 collects.
        assertEquals("25", ((TextView) screen.findViewById(R.id.likedCollectCountView)).getText().toString().trim());
        assertEquals("Mao Xin", ((TextView) screen.findViewById(R.id.profile_new_page_avatar_card_nickname)).getText().toString());
        assertEquals("Bread and bikes", ((TextView) screen.findViewById(R.id.userDescTv)).getText().toString());
        TextView follow = screen.findViewById(R.id.userHeadLayoutMainBtn);
        // Before the click, the main button carries the matrix_profile_user_following string.
        assertEquals(screen.getString(R.string.matrix_profile_user_following), follow.getText().toString());

        follow.performClick();
        // Polling for the POST first keeps the stricter check below from running before the
        // click's request has gone out.
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/follow")));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/follow") && r.contains("userids=u2")));
    }

    @Test
    public void anUnsuccessfulFollowLeavesTheFollowButton() throws Exception {
        StandInServer server = StandInServer.start();
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"))).setup().get();
        waitFor(() -> screen.findViewById(R.id.fansCountLayout) != null);
        // Blocked elsewhere after the page loaded: the stand-in refuses the follow.
        RetrofitManager.getService(ShareOperateService.class).block("u2").blockingFirst();
        TextView follow = screen.findViewById(R.id.userHeadLayoutMainBtn);

        follow.performClick();
        // Waits for the refused POST with userids=u2, so the button is checked after the attempt.
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/follow") && r.contains("userids=u2")));
        waitFor(() -> screen.getString(R.string.matrix_send_im).equals(follow.getText().toString()));
        assertEquals(screen.getString(R.string.matrix_profile_user_following), follow.getText().toString());
    }

    @Test
    public void theRelationBlockShowsEachFriendsAvatarOnceAcrossReloads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Fresco may already be set up by an earlier test in the same process; the guard keeps
        // initialize from running a second time.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplication());
        }
        // Inflated with a null parent, the block is a detached view; the presenter draws into it
        // directly, with no screen content involved.
        ProfileUserInfoRelationInfoView block = (ProfileUserInfoRelationInfoView) LayoutInflater.from(activity)
                .inflate(R.layout.matrix_profile_mainpage_user_relation_info_new, null);
        RelationInfoPresenter presenter = new RelationInfoPresenter(block);
        ArrayList<String> friends = new ArrayList<>(Arrays.asList("/media/ann.png", "/media/bo.png"));
        UserInfo user = new UserInfo();
        user.setUserid("u2");
        user.setViewerUserRelationInfo(new UserInfo.ViewerUserRelationInfo("Ann and Bo follow them", friends));

        // Rendering the same user twice is a reload; a child count of 2 after both renders means
        // the second render does not add avatars on top of the first.
        presenter.render(user);
        presenter.render(user);
        TripleAvatarView avatars = block.findViewById(R.id.tripleAvatarView);
        assertEquals(2, avatars.getChildCount());

        // A view given no list is hidden until a list comes again.
        avatars.setAvatarList(null);
        // Handing the same two-item list back makes the view and its second avatar visible again.
        avatars.setAvatarList(friends);
        assertEquals(View.VISIBLE, avatars.getVisibility());
        assertEquals(View.VISIBLE, avatars.getChildAt(1).getVisibility());
    }

    @Test
    public void otherUserPageShowsTheirStoryAlbums() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        // Waiting for the album name means the story strip was filled from the profile_story
        // request checked below.
        waitFor(() -> screen.findViewById(R.id.heyProfileStoryAlbumName) != null);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/hey/profile_story") && r.contains("user_id=u2")));
        // Bakery is the first of u2's albums.
        assertEquals("Bakery", ((TextView) screen.findViewById(R.id.heyProfileStoryAlbumName)).getText().toString());
    }

    @Test
    public void aStoryTapOpensItsAlbumWhenARowWithoutStoriesFollows() throws Exception {
        StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.heyProfileStoryAvatar) != null);
        // The avatar sits inside a row; walking up the parents reaches the first RecyclerView
        // ancestor, which is the album strip.
        ViewParent strip = screen.findViewById(R.id.heyProfileStoryAvatar).getParent();
        while (!(strip instanceof RecyclerView)) {
            strip = strip.getParent();
        }
        RecyclerView albums = (RecyclerView) strip;
        // A guide card after the two albums (Bakery, Rides), which holds no stories.
        HeyList guide = new HeyList();
        guide.setView_type(-1);
        ((HeyProfileStoryAdapter) albums.getAdapter()).getHeyLists().add(guide);
        albums.getAdapter().notifyDataSetChanged();
        waitFor(() -> albums.findViewHolderForAdapterPosition(1) != null);
        standInPage(screen, "hey");

        // Taps the second album, Rides, at adapter position 1.
        albums.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.heyProfileStoryAvatar).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The index is the tapped position, 1; the guide card after it, which holds no stories,
        // leaves that index unchanged.
        assertEquals(1, opened.getIntExtra("index", -1));
        assertEquals("other_profile", opened.getStringExtra("from"));
    }

    @Test
    public void followingOpensTheUsersToFollowWithThem() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.tv_follow) != null);
        // The follow_recommend request for u2 goes out when the page opens, before any follow.
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v5/recommend/user/follow_recommend") && r.contains("uid=u2")));
        // The follow click is what makes the recommend strip visible; Qiao Ran is its first row.
        screen.findViewById(R.id.userHeadLayoutMainBtn).performClick();
        waitFor(() -> screen.findViewById(R.id.recommendUserRecyclerview).getVisibility() == android.view.View.VISIBLE);
        assertEquals("Qiao Ran", ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString().trim());

        // The row's own follow button sends a follow for u3, and its text then becomes
        // matrix_unfollow_it.
        screen.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.contains("userids=u3")));
        waitFor(() -> screen.getString(R.string.matrix_unfollow_it).equals(((TextView) screen.findViewById(R.id.tv_follow)).getText().toString()));
        assertEquals(screen.getString(R.string.matrix_unfollow_it), ((TextView) screen.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void anUnsuccessfulFollowLeavesTheRowOfTheUsersToFollow() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.tv_follow) != null);
        screen.findViewById(R.id.userHeadLayoutMainBtn).performClick();
        waitFor(() -> screen.findViewById(R.id.recommendUserRecyclerview).getVisibility() == android.view.View.VISIBLE);
        assertEquals("Qiao Ran", ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString().trim());
        // The block comes after the strip is shown, so the row rendered as usual and only its
        // follow is refused.
        RetrofitManager.getService(ShareOperateService.class).block("u3").blockingFirst();
        // Captured before the click, so the row's text after the refusal can be compared with it.
        String before = ((TextView) screen.findViewById(R.id.tv_follow)).getText().toString();

        screen.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.contains("userids=u3")));
        waitFor(() -> screen.getString(R.string.matrix_unfollow_it).equals(((TextView) screen.findViewById(R.id.tv_follow)).getText().toString()));
        assertEquals(before, ((TextView) screen.findViewById(R.id.tv_follow)).getText().toString());
    }

    /**
     * The users to follow loaded again, while the strip shows Qiao Ran as followed and the back end now has her not
     * followed: the diff tells her row that its follow state changed.
     */
    @Test
    public void reloadedUsersToFollowTellARowItsFollowChanged() throws Exception {
        StandInServer.start();
        // The presenter is built bare, and the test sets userModel to a UserActions by hand before
        // loading.
        UserRelationPresenter repo = new UserRelationPresenter();
        repo.userModel = new UserActions();
        // Seeds the list with u3 marked as followed, which is the state the loaded list is diffed
        // against.
        BaseUserBean shown = new BaseUserBean();
        shown.setId("u3");
        shown.setFollowed(true);
        repo.getRecommendUsers().add(shown);
        List<Object> payloads = new ArrayList<>();
        // loadRelatedRecommend emits a value whose getSecond() is a DiffUtil.DiffResult;
        // dispatching it to this callback records only the payloads of changed rows and ignores
        // inserts, removals and moves.
        repo.loadRelatedRecommend("u2").subscribe(loaded -> loaded.getSecond().dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
            }

            @Override
            public void onRemoved(int position, int count) {
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                payloads.add(payload);
            }
        }));
        waitFor(() -> !payloads.isEmpty());

        // One change callback arrives, for the single seeded user u3.
        assertEquals(1, payloads.size());
        // String.valueOf in the message names whatever payload arrived if it is of another type.
        assertTrue(String.valueOf(payloads.get(0)), payloads.get(0) instanceof RecommendUserDiffCalculator.FollowChangePayload);
    }

    @Test
    public void meTabShowsTheSignedInUsersOwnPage() throws Exception {
        StandInServer.start();
        // fetchUserInfo(false).blockingFirst() loads the signed-in user from the back end
        // synchronously, and login stores that user before the launcher is built.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // While a user is signed in, the Me tab shows that user's own page rather than starting
        // sign-in.
        home.showTab(HomeActivity.TAB_ME);
        waitFor(() -> home.findViewById(R.id.profile_new_page_avatar_card_nickname) != null);
        assertEquals("Lin Yue", ((TextView) home.findViewById(R.id.profile_new_page_avatar_card_nickname)).getText().toString());
        // On the own page, the main button is the edit button rather than follow.
        assertEquals(home.getString(R.string.matrix_profile_edit_info),
                ((TextView) home.findViewById(R.id.userHeadLayoutMainBtn)).getText().toString());
        // n3's 3 likes with n5's 9 likes and 1 collect, on the relation block; n3's and n5's 12 likes in the popup.
        assertEquals("13", ((TextView) home.findViewById(R.id.likedCollectCountView)).getText().toString().trim());
        // The tap opens the popup dialog, whose like count of 12 leaves out the one collect that
        // the block's 13 includes.
        home.findViewById(R.id.likedCollectCountLayout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("12", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.currentGetLikeCount)).getText().toString().trim());
        // Undoes the login above, so later tests start signed out.
        AccountManager.logout(null);
    }

    @Test
    public void signedOutTheMeTabAndTheOwnPageLinkLeadToSignIn() throws Exception {
        StandInServer server = StandInServer.start();
        // Signs out first, whatever an earlier test left behind.
        AccountManager.logout(null);
        // Marks how many requests came before this test's screens, so the final check looks only
        // at later ones.
        int sent = server.received().size();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.showTab(HomeActivity.TAB_ME);
        // Signed out, the Me tab starts the login link instead of showing a page.
        assertEquals("xhsdiscover://login_page", shadowOf(home).getNextStartedActivity().getDataString());
        ProfilePageActivity own = Robolectric.buildActivity(ProfilePageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://my_user_page"))).setup().get();
        // The own-page link, while signed out, finishes its activity and starts sign-in.
        assertTrue(own.isFinishing());
        assertEquals("xhsdiscover://login_page", shadowOf(own).getNextStartedActivity().getDataString());
        // No user info request went out after the mark, so sign-in is reached without loading a
        // profile.
        assertFalse(server.received().subList(sent, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v3/user/info")));
    }

    @Test
    public void signingInFromTheMeTabShowsTheOwnPage() throws Exception {
        StandInServer.start();
        AccountManager.logout(null);
        // The controller is kept so that the launcher can be paused and brought back around the
        // sign-in.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.showTab(HomeActivity.TAB_ME);
        // The sign-in page covers the launcher while the user signs in there.
        controller.pause().stop().saveInstanceState(new Bundle());
        // Signs in while the launcher is stopped, so only the return through restart and resume
        // can bring up the page.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        // After restart and resume, the Me tab shows Lin Yue's own page without being selected
        // again.
        controller.restart().resume();
        waitFor(() -> home.findViewById(R.id.profile_new_page_avatar_card_nickname) != null);
        assertEquals("Lin Yue", ((TextView) home.findViewById(R.id.profile_new_page_avatar_card_nickname)).getText().toString());
        AccountManager.logout(null);
    }

    @Test
    public void avatarTapOpensItsPreview() throws Exception {
        StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.iv_avatar) != null);
        // The tap adds AvatarPreviewFragment2 to the support fragment manager, which the wait
        // polls for.
        screen.findViewById(R.id.iv_avatar).performClick();
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AvatarPreviewFragment2));
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AvatarPreviewFragment2));
    }

    @Test
    public void onlyABrandShowsItsCardAndAViolationItsNotice() throws Exception {
        StandInServer.start();
        ProfilePageActivity brand = Robolectric.buildActivity(ProfilePageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"))).setup().get();
        // u2 is the brand, and its title view appears once the card is filled.
        waitFor(() -> brand.findViewById(R.id.userBrandTitleTv) != null);
        assertEquals(View.VISIBLE, brand.findViewById(R.id.userBrandCard).getVisibility());
        // isShown() is true only when the view and all its ancestors are visible, so the
        // conversion view is on screen and not just set visible.
        assertTrue(brand.findViewById(R.id.brandUserConversionView).isShown());
        assertEquals("Shop", ((TextView) brand.findViewById(R.id.userBrandTitleTv)).getText().toString());

        ProfilePageActivity other = Robolectric.buildActivity(ProfilePageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u3"))).setup().get();
        // u3 has a violation, so its label appears and the brand card stays gone.
        waitFor(() -> other.findViewById(R.id.matrixWeiGuiLabel) != null);
        assertEquals(View.GONE, other.findViewById(R.id.userBrandCard).getVisibility());
        assertEquals(other.getString(R.string.matrix_profile_weigui_label),
                ((TextView) other.findViewById(R.id.matrixWeiGuiLabel)).getText().toString());
    }

    @Test
    public void aWishBoardOpensItsPage() throws Exception {
        StandInServer.start();
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"))).setup().get();
        standInPage(screen, "board");
        WishBoardDetail board = new WishBoardDetail();
        board.setId("b1");
        // The board is opened straight through ProfileRouter; no server call is checked here.
        ProfileRouter.INSTANCE.openWishBoardDetail(screen, board);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("xhsdiscover://board", opened.getDataString());
        // The board travels whole, as the serializable board_data extra.
        assertEquals("b1", ((WishBoardDetail) opened.getSerializableExtra("board_data")).getId());
    }

    /** Registers a page of the app that this build lacks for its link's host, so that the link opens it. */
    private static void standInPage(Activity screen, String host) {
        // The class name is built from the host and need not exist; the shadow package manager
        // only needs a component to point the filter at.
        ComponentName page = new ComponentName(screen, ProfilePageActivity.class.getName() + "Link" + host);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("xhsdiscover");
        // A null port lets the filter match the host on any port, so an xhsdiscover link with this
        // host resolves to the component.
        filter.addDataAuthority(host, null);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(page, filter);
    }
}
