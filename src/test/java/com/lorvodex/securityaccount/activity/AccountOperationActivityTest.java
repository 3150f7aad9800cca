/*
 * Runs AccountOperationActivity against a StandInServer with the viewer signed in. @Before starts
 * the server and logs in with the account it reports; @After destroys the last screen opened and
 * logs out. Screens open either from a link with an operateType query through open(), or from an
 * intent carrying an AccountBindResultNew extra. Tests that change the account put it back
 * afterwards, so later tests see the viewer's original phone and password. assertBoundAndClosed
 * rebinds the viewer's phone, and restorePassword sets the viewer's password again.
 */
package com.lorvodex.securityaccount.activity;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.account.AccountManager;
import com.lorvodex.login.LoginActivity;
import com.lorvodex.login.R;
import com.lorvodex.login.entities.AccountBindResultNew;
import com.lorvodex.login.entities.UserBindInfo;
import com.lorvodex.login.services.LoginServices;
import com.lorvodex.net.api.XhsApi;
import com.lorvodex.securityaccount.SecurityAccountService;
import com.lorvodex.securityaccount.customview.InputWithDeleteView;
import standin.StandInServer;
import app.utils.HashUtils;

/**
 * The account operation screen as its links open it: binding a phone with a texted code, changing the bound phone,
 * setting a password, and changing it with the current one or a code texted to the phone (bound as the sign-in page's
 * answer tells). Each ends on the stand-in, which the next read shows;
 * a refusal shows the back end's message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOperationActivityTest {

    /**
     * The viewer's own phone number. Changing to it is refused, and it is bound back after each
     * phone test.
     */
    private static final String VIEWER_PHONE = "13800000001";
    /**
     * The value restorePassword sends to set the viewer's password back after a password test.
     */
    private static final String VIEWER_PASSWORD = "8b6f025a36b9c5866e69a88230d5bb05";

    private StandInServer server;
    /**
     * Holds the last screen built so signOut can destroy it; it stays null when a test opened
     * none.
     */
    private ActivityController<AccountOperationActivity> controller;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        // fetchUserInfo(false) reads the account from the server, and login stores it, so the
        // screens start with a signed-in viewer.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
    }

    @After
    public void signOut() {
        if (controller != null) {
            controller.destroy();
        }
        AccountManager.logout(null);
    }

    @Test
    public void aTextedCodeBindsThePhone() throws Exception {
        // A bind link with no operateType.
        AccountOperationActivity screen = open("xhsdiscover://page_bindphone", null);
        ((EditText) screen.findViewById(R.id.mPhoneNumberEditText)).setText("13900000024");
        // Tapping the countdown view asks the server for a code; the wait ends once the server
        // reports a code for that number.
        screen.findViewById(R.id.checkCodeCountDownTextView).performClick();
        waitFor(() -> server.smsCode("86", "13900000024") != null);

        // The sixth digit sends the code: the phone is bound and the screen closes.
        ((EditText) screen.findViewById(R.id.checkCodeText)).setText(server.smsCode("86", "13900000024"));
        assertBoundAndClosed(screen, "13900000024");
        assertTrue(AccountManager.getUserInfo().getHasBindPhone());
    }

    @Test
    public void theBoundPhoneIsChangedAfterTheNewOneIsVerified() throws Exception {
        AccountOperationActivity screen = open("xhsdiscover://security_account_operation", "modify_phone");
        assertEquals("Change the phone", ((TextView) screen.findViewById(R.id.mTitleTextView)).getText().toString());
        TextView next = screen.findViewById(R.id.mRightBtnTextView);
        EditText phone = screen.findViewById(R.id.mPhoneNumberEditText);

        // The viewer's own number is refused with a toast.
        phone.setText(VIEWER_PHONE);
        tap(next);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This is the phone already bound", ShadowToast.getTextOfLatestToast());

        // A different number makes next send a code. Once that code is entered the button reads
        // Finish, and the last tap binds the number.
        phone.setText("13900000042");
        tap(next);
        waitFor(() -> server.smsCode("86", "13900000042") != null);
        InputWithDeleteView code = screen.findViewById(R.id.mVerifyCodeInputView);
        code.getInputView().setText(server.smsCode("86", "13900000042"));
        assertEquals("Finish", next.getText().toString());
        tap(next);
        assertBoundAndClosed(screen, "13900000042");
    }

    @Test
    public void aNewPasswordIsSetOnceBothEntriesMatch() throws Exception {
        AccountOperationActivity screen = open("xhsdiscover://security_account_operation", "set_new_password");
        InputWithDeleteView first = screen.findViewById(R.id.mPassword1InputView);
        InputWithDeleteView second = screen.findViewById(R.id.mPassword2InputView);
        TextView next = screen.findViewById(R.id.mRightBtnTextView);
        // Next starts disabled while both password fields are empty.
        assertFalse(next.isEnabled());

        first.getInputView().setText("harbour9");
        // Two different entries still enable next. The mismatch is caught on the tap with a toast,
        // and the screen stays open.
        second.getInputView().setText("harbour8");
        assertTrue(next.isEnabled());
        tap(next);
        assertEquals("The two passwords differ", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        second.getInputView().setText("harbour9");
        tap(next);
        waitFor(screen::isFinishing);

        assertEquals("Password set", ShadowToast.getTextOfLatestToast());
        // The server must receive the MD5 hash of the new password rather than its text.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/password/set")
                && r.contains("password=" + HashUtils.md5("harbour9"))));
        restorePassword();
    }

    @Test
    public void thePasswordChangesOnlyWithTheCurrentOne() throws Exception {
        AccountOperationActivity screen = open("xhsdiscover://security_account_operation", "modify_password");
        // Chooses verification by the current password, which brings up the origin password field.
        screen.findViewById(R.id.mPasswordVerifyTextView).performClick();
        InputWithDeleteView origin = screen.findViewById(R.id.mOriginPasswordInputView);
        ((InputWithDeleteView) screen.findViewById(R.id.mPassword1InputView)).getInputView().setText("ferry123");
        ((InputWithDeleteView) screen.findViewById(R.id.mPassword2InputView)).getInputView().setText("ferry123");
        TextView next = screen.findViewById(R.id.mRightBtnTextView);

        // A current password the server does not accept is refused and leaves the screen open;
        // "secret12" is the one it accepts.
        origin.getInputView().setText("not-it-1");
        tap(next);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        origin.getInputView().setText("secret12");
        tap(next);
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        restorePassword();
    }

    @Test
    public void aCodeTextedToTheBoundPhoneLetsThePasswordBeReset() throws Exception {
        // Signed in on the sign-in page, whose answer carries the account's bound phone.
        AccountManager.logout(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup().get();
        ((EditText) login.findViewById(R.id.mPhoneNumberEditText)).setText(VIEWER_PHONE);
        login.findViewById(R.id.checkCodeCountDownTextView).performClick();
        waitFor(() -> server.smsCode("86", VIEWER_PHONE) != null);
        ((EditText) login.findViewById(R.id.checkCodeText)).setText(server.smsCode("86", VIEWER_PHONE));
        // Waits until the code sign-in on the login page has completed.
        waitFor(AccountManager::isLoggedIn);

        AccountOperationActivity screen = open("xhsdiscover://security_account_operation", "modify_password");
        // Records how many requests were already received, so the check looks only at what the tap
        // sent: a code request for the viewer's phone in zone 86.
        int before = server.received().size();
        screen.findViewById(R.id.mPhoneVerifyTextView).performClick();
        waitFor(() -> server.received().subList(before, server.received().size()).stream()
                .anyMatch(r -> r.contains("vfc_code?zone=86&phone=" + VIEWER_PHONE)));
        TextView next = screen.findViewById(R.id.mRightBtnTextView);
        ((InputWithDeleteView) screen.findViewById(R.id.mVerifyCodeInputView)).getInputView()
                .setText(server.smsCode("86", VIEWER_PHONE));
        // The verified code moves the screen to the new-password step, which the wait detects by
        // the first password field appearing.
        tap(next);
        waitFor(() -> screen.findViewById(R.id.mPassword1InputView) != null);

        ((InputWithDeleteView) screen.findViewById(R.id.mPassword1InputView)).getInputView().setText("bikes456");
        ((InputWithDeleteView) screen.findViewById(R.id.mPassword2InputView)).getInputView().setText("bikes456");
        tap(next);
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // The reset request must carry the MD5 hash of the new password.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/password/reset")
                && r.contains("password=" + HashUtils.md5("bikes456"))));
        restorePassword();
    }

    @Test
    public void aPhoneHeldByAnotherAccountIsBoundAnywayFromTheFailedBindPage() throws Exception {
        // Builds the failure result the screen receives as its extra: a phone already held by
        // another account, with a one-tap token.
        UserBindInfo holder = new UserBindInfo();
        holder.setNickname("Mao Xin");
        holder.setPhone("13900000077");
        holder.setWeixin("wx-mao");
        AccountBindResultNew failed = new AccountBindResultNew();
        failed.setType("PHONE");
        failed.setTypeName("+86 13900000077");
        failed.setQuickType("carrier");
        failed.setQuickToken("one-tap-token");
        failed.setUserBind(holder);
        // This intent uses a different scheme from the other links and passes operateType as an
        // extra rather than as a query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://page_bindphone"));
        intent.putExtra("operateType", "bind_account_failed");
        intent.putExtra("operationData", failed);
        controller = Robolectric.buildActivity(AccountOperationActivity.class, intent).setup();
        AccountOperationActivity screen = controller.get();
        assertEquals("Binding failed", ((TextView) screen.findViewById(R.id.mTitleTextView)).getText().toString());
        int before = server.received().size();

        // Forcing the bind must send the quick-login bind with unbind_other_account=1 and turn the
        // page into the done page, with a return view.
        screen.findViewById(R.id.mForceBindView).performClick();
        waitFor(() -> screen.findViewById(R.id.mBindReturnView) != null);

        assertEquals("Done", ((TextView) screen.findViewById(R.id.mTitleTextView)).getText().toString());
        assertTrue(server.received().subList(before, server.received().size()).stream().anyMatch(r ->
                r.startsWith("POST /api/sns/v1/user/bind/quick_login") && r.contains("unbind_other_account=1")));
        // tap waits out the repeat-tap guard, then the return view closes the screen.
        tap(screen.findViewById(R.id.mBindReturnView));
        assertTrue(screen.isFinishing());
    }

    /** The bind-success page of a viewer with no phone: opening the linked accounts a second time shows no phone row. */
    @Test
    public void aViewerWithoutAPhoneSeesNoPhoneRowOnTheSuccessPage() throws Exception {
        // The account after binding has a linked account but no phone.
        UserBindInfo now = new UserBindInfo();
        now.setNickname("Lin Yue");
        now.setWeixin("wx-lin");
        AccountBindResultNew bound = new AccountBindResultNew();
        bound.setSuccess(true);
        bound.setType("WEIXIN");
        bound.setTypeName("wx-lin");
        bound.setUserNow(now);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://page_bindphone"));
        intent.putExtra("operateType", "bind_account_success");
        intent.putExtra("operationData", bound);
        controller = Robolectric.buildActivity(AccountOperationActivity.class, intent).setup();
        AccountOperationActivity screen = controller.get();

        // Three taps open, close and reopen the account list, so the assertions see its second
        // opening.
        View toggle = screen.findViewById(R.id.mShowUserBindStatusView);
        toggle.performClick();
        toggle.performClick();
        toggle.performClick();
        assertTrue(screen.findViewById(R.id.mBindWeixinView).isShown());
        assertFalse(screen.findViewById(R.id.mBindPhoneView).isShown());
    }

    /** Taps the view once the half second in which the page ignores a second tap has passed. */
    private static void tap(View view) {
        // Idling one second runs pending main-looper work and moves the clock past the half-second
        // guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The screen of the link as the system delivers it, with the operation (if any) in the link. */
    private AccountOperationActivity open(String link, String operateType) {
        // Without an operateType the link is used as it is; otherwise it is appended as a query,
        // as in link?operateType=modify_phone.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(operateType == null ? link : link + "?operateType=" + operateType));
        // Stored in controller so signOut destroys this screen.
        controller = Robolectric.buildActivity(AccountOperationActivity.class, intent).setup();
        return controller.get();
    }

    /** The screen closes with the phone bound (as the next read of the account shows); then the viewer's is bound back. */
    private void assertBoundAndClosed(AccountOperationActivity screen, String phone) throws InterruptedException {
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The server reads the phone back as the zone 86 followed by the number.
        assertEquals("86" + phone, AccountManager.fetchUserInfo(false).blockingFirst().getBindInfo().getPhone());
        LoginServices service = XhsApi.INSTANCE.getMainService(LoginServices.class);
        // Rebinding the viewer's phone takes three calls: send a phonebind code, exchange the code
        // the server issued for a token, then bind with that token.
        service.sendSmsCode("86", VIEWER_PHONE, "phonebind").blockingFirst();
        String token = service.checkSmsCode("86", VIEWER_PHONE, server.smsCode("86", VIEWER_PHONE)).blockingFirst().getToken();
        service.bindByPhone(0, VIEWER_PHONE, "86", token).blockingFirst();
    }

    private static void restorePassword() {
        // Sets the password back to VIEWER_PASSWORD by calling the service directly, with no
        // screen involved.
        XhsApi.INSTANCE.getMainService(SecurityAccountService.class).setPassword(VIEWER_PASSWORD).blockingFirst();
    }
}
