package com.lorvodex.login;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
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

import app.account.AccountManager;
import standin.StandInServer;

/**
 * The sign-in page as its deep link opens it: a phone gets a texted code, and typing the code signs the phone's
 * account in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aTextedCodeSignsThePhonesAccountIn() throws Exception {
        StandInServer server = StandInServer.start();
        AccountManager.logout(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, link).setup().get();

        ((EditText) screen.findViewById(R.id.mPhoneNumberEditText)).setText("13800000001");
        screen.findViewById(R.id.checkCodeCountDownTextView).performClick();
        String code = null;
        for (int i = 0; i < 500 && code == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            code = server.smsCode("86", "13800000001");
        }
        ((EditText) screen.findViewById(R.id.checkCodeText)).setText(code);
        waitFor(() -> AccountManager.isLoggedIn());

        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/login/phone") && r.contains("phone=13800000001")));
        assertEquals("u1", AccountManager.getUserInfo().getUserid());
        AccountManager.logout(null);
    }
}
