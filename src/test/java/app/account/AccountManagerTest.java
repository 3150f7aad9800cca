/*
 * Checks the sign-in state held by the AccountManager singleton. The first test signs in, checks
 * the flags, the home route and the stored record, then signs out and checks that each is reset.
 * The second signs in, then fetches the profile from StandInServer. Both tests end by signing out,
 * so no user is left signed in.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account.entities.UserInfoImpl;
import app.storage.KeyValueStore;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    /**
     * Only the id and the session are set; every other field keeps UserInfoImpl's default.
     */
    private static UserInfoImpl user(String id, String session) {
        UserInfoImpl user = new UserInfoImpl();
        user.setUserid(id);
        user.setSessionId(session);
        return user;
    }

    @Test
    public void signInIsReportedHeldAndStoredForTheNextStartAndSignOutUndoesAll() {
        // The observer subscribes before the opening logout, so it records every status change
        // that follows. Only the last two values are asserted, so whatever is emitted on
        // subscribing or for that logout does not matter.
        TestObserver<Integer> status = AccountManager.INSTANCE.observeLoginStatus().test();
        AccountManager.logout(null);

        AccountManager.login(user("u7", "s7"));
        assertTrue(AccountManager.isLoggedIn());
        assertTrue(AccountManager.isMe("u7"));
        assertFalse(AccountManager.isMe("u8"));
        // The home route follows the sign-in state: the index route while signed in, and the
        // welcome page after signing out.
        assertEquals("xhsdiscover://index", AccountManager.getHomeRoute());
        assertTrue(KeyValueStore.getStore("account").getString("user_info", "").contains("\"s7\""));

        AccountManager.logout(null);
        assertFalse(AccountManager.isLoggedIn());
        assertFalse(AccountManager.isMe("u7"));
        assertFalse(AccountManager.isMe(""));
        assertEquals("xhsdiscover://welcome_page", AccountManager.getHomeRoute());
        // After signing out, the user info is still returned, with an empty session id rather than
        // null.
        assertEquals("", AccountManager.getUserInfo().getSessionId());
        assertNull(KeyValueStore.getStore("account").getString("user_info", null));
        // With n values recorded, the value at n-2 must be 1 (signed in) and the value at n-1 must
        // be 0 (signed out).
        status.assertValueAt(status.valueCount() - 2, 1).assertValueAt(status.valueCount() - 1, 0);
    }

    @Test
    public void fetchedProfileReplacesTheSignedInUserButKeepsItsSession() throws Exception {
        StandInServer.start();
        AccountManager.login(user("u1", "s1"));

        UserInfoImpl fetched = AccountManager.fetchUserInfo(true).blockingFirst();

        assertEquals("Lin Yue", fetched.getNickname());
        assertEquals("Lin Yue", AccountManager.getUserInfo().getNickname());
        assertEquals("s1", AccountManager.getUserInfo().getSessionId());
        assertTrue(KeyValueStore.getStore("account").getString("user_info", "").contains("Lin Yue"));
        AccountManager.logout(null);
    }
}
