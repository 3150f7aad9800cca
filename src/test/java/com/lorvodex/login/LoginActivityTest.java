/*
 * Opens LoginActivity from its deep link, signed out, and drives it by typing into its fields and
 * clicking its views. The texted code is read back from StandInServer, which records it per
 * country code and phone. Typing the code signs in, checked through AccountManager. The second
 * test then goes on through the new account's onboarding: the name step, then the users-to-follow
 * page.
 */
package com.lorvodex.login;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.login.adapter.FindUserAdapter;
import com.lorvodex.matrix.profile.services.UserServices;
import com.lorvodex.net.api.XhsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.AccountManager;
import app.core.login.recommend.RecommendUser;
import app.login.baseinfo.BaseInfoInputView;
import app.loginflow.action.PageJumpAction;
import standin.StandInServer;

/**
 * The sign-in page as its deep link opens it: a phone gets a texted code, and typing the code signs the phone's
 * account in; a new phone makes an account, whose onboarding steps act for it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aTextedCodeSignsThePhonesAccountIn() throws Exception {
        StandInServer server = StandInServer.start();
        // Signing out first means isLoggedIn turns true only through this flow. The sign-out at
        // the end leaves the next test signed out.
        AccountManager.logout(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, link).setup().get();

        ((EditText) screen.findViewById(R.id.mPhoneNumberEditText)).setText("13800000001");
        screen.findViewById(R.id.checkCodeCountDownTextView).performClick();
        String code = null;
        // Up to 500 rounds of 20 ms, about 10 s, running posted main-looper work between polls
        // until a code is recorded for "86" and this number. If none comes, code stays null.
        for (int i = 0; i < 500 && code == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            code = server.smsCode("86", "13800000001");
        }
        ((EditText) screen.findViewById(R.id.checkCodeText)).setText(code);
        waitFor(() -> AccountManager.isLoggedIn());

        // The message is the whole request log, so a failure shows what was sent. One request must
        // be a POST to the phone-login path carrying this phone.
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/login/phone") && r.contains("phone=13800000001")));
        // The number 13800000001 belongs to account u1.
        assertEquals("u1", AccountManager.getUserInfo().getUserid());
        AccountManager.logout(null);
    }

    @Test
    public void aNewPhonesStepsActForTheNewAccount() throws Exception {
        StandInServer server = StandInServer.start();
        AccountManager.logout(null);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup().get();
        ((EditText) screen.findViewById(R.id.mPhoneNumberEditText)).setText("13900000077");
        screen.findViewById(R.id.checkCodeCountDownTextView).performClick();
        waitFor(() -> server.smsCode("86", "13900000077") != null);
        ((EditText) screen.findViewById(R.id.checkCodeText)).setText(server.smsCode("86", "13900000077"));
        waitFor(() -> AccountManager.isLoggedIn());
        String account = AccountManager.getUserInfo().getUserid();
        // A number with no account signs in as a new user, not u1.
        assertNotEquals("u1", account);

        // The flow's name step renames the new account, not the viewer.
        waitFor(() -> screen.getManager().getContentView() instanceof BaseInfoInputView);
        ((EditText) screen.findViewById(R.id.mRegisterUsernameEditText)).setText("Wen Hai");
        screen.findViewById(R.id.mBaseInfoNextTextView).performClick();
        screen.findViewById(R.id.mBaseInfoNextTextView).performClick();
        // Waits until the signed-in user's nickname reads "Wen Hai", then checks it is still the
        // same new account.
        waitFor(() -> "Wen Hai".equals(AccountManager.getUserInfo().getNickname()));
        assertEquals(account, AccountManager.getUserInfo().getUserid());
        assertEquals("Wen Hai", AccountManager.getUserInfo().getNickname());
        // u1's nickname, fetched from the user service, is unchanged, so the rename reached only
        // the new account.
        assertEquals("Lin Yue", XhsApi.INSTANCE.getEdithService(UserServices.class).getUserInfo("u1").blockingFirst().getNickname());

        // The users to follow leave the new account out.
        screen.getManager().dispatchAction(new PageJumpAction("FindUser"));
        RecyclerView list = screen.findViewById(R.id.mListRecycleView);
        // Waits until the list has laid out at least one row before reading the adapter.
        waitFor(() -> list.getChildCount() > 0);
        List<RecommendUser> shown = ((FindUserAdapter) list.getAdapter()).getAllUsers();
        assertFalse(shown.stream().anyMatch(user -> account.equals(user.getUserId())));
        AccountManager.logout(null);
    }
}
