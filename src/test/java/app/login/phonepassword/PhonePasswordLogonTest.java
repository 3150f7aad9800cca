/*
 * Opens the sign-in screen through its deep link, moves it to the phone-password page and signs in
 * against the StandInServer twice: first with a wrong password, then with the right one. The
 * AccountManager singleton is logged out at the start and again at the end, so the test starts
 * signed out and leaves no session behind. The second attempt only begins after the first has
 * given the button back. Both attempts are then checked together through the server's received
 * requests.
 */
package app.login.phonepassword;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.account.AccountManager;
import app.core.auth.action.NavigateAction;
import com.lorvodex.login.LoginActivity;
import com.lorvodex.login.R;
import standin.StandInServer;

/**
 * The password sign-in page of the sign-in screen (where a password reset leads): a wrong password is refused and
 * gives the button back; the phone's password signs its account in and leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePasswordLogonTest {

    @Test
    public void thePhonesPasswordSignsItsAccountIn() throws Exception {
        StandInServer server = StandInServer.start();
        // Without this, a session left by an earlier test would make the isLoggedIn checks below
        // meaningless.
        AccountManager.logout(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        screen.getManager().dispatchAction(new NavigateAction("logon_phone_password", false));
        ((EditText) screen.findViewById(R.id.mPhoneNumberEditText)).setText("13800000001");
        EditText password = screen.findViewById(R.id.mRedPasswordEditText);
        // The tally at the end counts only requests from this index on, so requests made while the
        // screen was set up stay out of it.
        int before = server.received().size();

        password.setText("wrong-one");
        screen.findViewById(R.id.mPhonePasswordLogonTextView).performClick();
        // The button is enabled again once the refused attempt is over, so the logged-out check
        // and the second click both come after the first request has been answered.
        waitFor(() -> screen.findViewById(R.id.mPhonePasswordLogonTextView).isEnabled());
        assertFalse(AccountManager.INSTANCE.isLoggedIn());

        password.setText("secret12");
        // Runs the main-looper work scheduled within the next second, so anything queued by the
        // first attempt is done before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.mPhonePasswordLogonTextView).performClick();
        waitFor(() -> AccountManager.INSTANCE.isLoggedIn());

        assertEquals("u1", AccountManager.getUserInfo().getId());
        // One refused and one accepted attempt give exactly 2 password-login requests carrying
        // this phone number.
        assertEquals(2, server.received().subList(before, server.received().size()).stream()
                .filter(r -> r.startsWith("POST /api/sns/v1/user/login/password") && r.contains("phone=13800000001"))
                .count());
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // Leaves the shared account signed out for the tests that follow.
        AccountManager.logout(null);
    }
}
