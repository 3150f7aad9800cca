/*
 * Drives the password reset in LoginActivity against StandInServer. It opens the sign-in page by
 * deep link and navigates to the reset page. It types a phone number, asks for a code and reads
 * that code back from the server's record. It then types a matching new password twice and
 * confirms. The server's request log and the latest toast show that the reset reached the server
 * for that phone.
 */
package login.resetpassword2;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountManager;
import app.core.auth.action.NavigateAction;
import com.lorvodex.login.LoginActivity;
import com.lorvodex.login.R;
import standin.StandInServer;

/**
 * Finding a password from the sign-in page: the phone proved by a texted code leads to the new password page, whose
 * two matching entries set the phone's password at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordViewTest {

    @Test
    public void aProvedPhoneSetsItsNewPassword() throws Exception {
        StandInServer server = StandInServer.start();
        // Starts signed out, so the sign-in flow is what runs.
        AccountManager.logout(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        // What the problems menu's "Find your password" sends.
        screen.getManager().dispatchAction(new NavigateAction("reset_password", true));

        ((EditText) screen.findViewById(R.id.mPhoneNumberEditText)).setText("13800000001");
        screen.findViewById(R.id.checkCodeCountDownTextView).performClick();
        // A one-element array lets the lambda given to waitFor store the code it polls for, since
        // a lambda can only capture effectively final locals.
        String[] code = new String[1];
        // smsCode returns null until a code exists for country code 86 and this number, so the
        // wait ends once the count-down click has reached the server.
        waitFor(() -> (code[0] = server.smsCode("86", "13800000001")) != null);
        ((EditText) screen.findViewById(R.id.checkCodeText)).setText(code[0]);
        // Typing the code moves the flow to the new-password page, so the wait polls until its
        // first field is found.
        waitFor(() -> screen.findViewById(R.id.mNewPassword1EditText) != null);

        ((EditText) screen.findViewById(R.id.mNewPassword1EditText)).setText("secret12");
        ((EditText) screen.findViewById(R.id.mNewPassword2EditText)).setText("secret12");
        // Two equal entries of "secret12" must enable the confirm button before it is clicked.
        assertTrue(screen.findViewById(R.id.mRestPasswordSureTextView).isEnabled());
        screen.findViewById(R.id.mRestPasswordSureTextView).performClick();
        // Waits for both the reset request and the success toast, because the toast can show later
        // than the request is logged.
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/password/reset"))
                && "Your password is set".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/password/reset")
                && r.contains("phone=13800000001")));
        assertEquals("Your password is set", ShadowToast.getTextOfLatestToast());
    }
}
