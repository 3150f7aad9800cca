package app.social.action;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.entities.NoteActionResult;
import app.network.retrofit.RetrofitManager;
import com.lorvodex.sharesdk.api.ShareOperateService;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/**
 * A follow and an unfollow through UserActions (the profile's and feeds' UserModel) reach the stand-in back end,
 * come back as successful action results and move the signed-in user's follow count there and here; an unsuccessful
 * result (the follow of a user the viewer blocked) moves it nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActionsTest {

    @Test
    public void followThenUnfollowMovesTheFollowCountOnTheServerAndHere() throws Exception {
        StandInServer server = StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        int before = AccountManager.getUserInfo().getFollows();
        UserActions actions = new UserActions();

        assertTrue(await(actions.follow("u3")).values().get(0).getSuccess());
        assertEquals(before + 1, AccountManager.getUserInfo().getFollows());
        assertEquals(before + 1, AccountManager.fetchUserInfo(false).blockingFirst().getFollows());

        assertTrue(await(actions.unfollow("u3")).values().get(0).getSuccess());
        assertTrue(server.received().contains("GET /api/sns/v1/user/unfollow?oid=user.u3"));
        assertEquals(before, AccountManager.getUserInfo().getFollows());
        assertEquals(before, AccountManager.fetchUserInfo(false).blockingFirst().getFollows());
        AccountManager.logout(null);
    }

    @Test
    public void anUnsuccessfulFollowLeavesTheFollowCountHere() throws Exception {
        StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        RetrofitManager.getService(ShareOperateService.class).block("u3").blockingFirst();
        int before = AccountManager.getUserInfo().getFollows();

        assertFalse(await(new UserActions().follow("u3")).values().get(0).getSuccess());
        assertEquals(before, AccountManager.getUserInfo().getFollows());
        assertEquals(before, AccountManager.fetchUserInfo(false).blockingFirst().getFollows());
        AccountManager.logout(null);
    }

    /** Answers are handed on on the main thread, so its looper runs until the call ends. */
    private static TestObserver<NoteActionResult> await(Observable<NoteActionResult> call) throws InterruptedException {
        TestObserver<NoteActionResult> observer = call.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer;
    }
}
