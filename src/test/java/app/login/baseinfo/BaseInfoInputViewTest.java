/*
 * Runs the new-account name step of LoginActivity against StandInServer, with a user signed in who
 * has only the id u1. Each test counts the server log before acting and searches only newer
 * entries, so requests from setup or earlier steps cannot satisfy its checks. Setup keeps the
 * profile fetched before sign-in, and teardown posts that nickname and image back and then logs
 * out.
 */
package app.login.baseinfo;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.common.model.LoginModel;
import app.login.gender.ExtraInfoView;
import app.loginflow.action.PageJumpAction;
import app.widgets.common.avatar.AvatarPickerView;
import com.lorvodex.login.LoginActivity;
import com.lorvodex.login.R;
import standin.StandInServer;

/**
 * The name step of a new account on the sign-in screen: the next button waits for a long enough name, the first tap
 * without an avatar asks for one, the next tap sends the tidied name to the stand-in and the flow goes on to the
 * gender and age step; an avatar picked from the album goes with the name at once.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoInputViewTest {

    private StandInServer server;
    /**
     * Profile fetched before u1 signs in; teardown posts its nickname and image back.
     */
    private UserInfoImpl before;
    private LoginActivity screen;

    @Before
    public void openTheNameStep() throws Exception {
        server = StandInServer.start();
        // blockingFirst waits for the first emitted profile, so setup reads it before the sign-in
        // below.
        before = AccountManager.fetchUserInfo(false).blockingFirst();
        UserInfoImpl user = new UserInfoImpl();
        user.setUserid("u1");
        AccountManager.login(user);
        screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup().get();
        screen.getManager().dispatchAction(new PageJumpAction("BaseInfoPage"));
    }

    /** Leaves the stand-in and the account as they were. */
    @After
    public void putTheProfileBack() throws Exception {
        // Counted first, so the wait below matches only the restoring post and not one the test
        // already made.
        int sent = server.received().size();
        // Errors are dropped, and the wait still needs the request to reach the server.
        LoginModel.INSTANCE.uploadBaseInfo(before.getNickname(), before.getImage()).subscribe(r -> { }, e -> { });
        waitFor(() -> server.received().subList(sent, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/base_info")));
        AccountManager.logout(null);
    }

    @Test
    public void theNameIsSentAndTheFlowGoesOn() throws Exception {
        EditText name = screen.findViewById(R.id.mRegisterUsernameEditText);
        TextView next = screen.findViewById(R.id.mBaseInfoNextTextView);

        // A wide character counts two, so one is enough and one narrow one is not.
        name.setText("a");
        // The enabled state follows the text at once, with no looper idling.
        assertFalse(next.isEnabled());
        name.setText("\u6797");
        assertTrue(next.isEnabled());

        // Leading, trailing and repeated inner spaces are collapsed and trimmed, which the later
        // check on "Rin Lee" shows.
        name.setText("  Rin   Lee ");
        int sent = server.received().size();
        // The first tap with no avatar opens the picker dialog and sends no base_info post.
        next.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AvatarPickerView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(server.received().subList(sent, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/base_info")));

        // The second tap goes on without an avatar.
        next.performClick();
        waitFor(() -> screen.getManager().getContentView() instanceof ExtraInfoView);
        assertTrue(screen.getManager().getContentView() instanceof ExtraInfoView);
        assertEquals("Rin Lee", name.getText().toString());
        // The account's nickname changes only after the response arrives, so it is polled.
        waitFor(() -> "Rin Lee".equals(AccountManager.getUserInfo().getNickname()));
        assertEquals("Rin Lee", AccountManager.getUserInfo().getNickname());
        // Matching only on nickname=Rin holds whichever way the space in the encoded body is
        // written.
        assertTrue(server.received().subList(sent, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/base_info") && r.contains("nickname=Rin")));
    }

    @Test
    public void anAvatarFromTheAlbumGoesWithTheName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.mUpLoadAvatarImageView).performClick();
        ArrayList<View> rows = new ArrayList<>();
        // Finds the album row by its visible text in the picker dialog's window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "Pick from the album",
                View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // The picker is started for a result, so the test answers it with receiveResult below.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/7")));
        // The avatar view shows only after the picked image is handled, so it is polled.
        waitFor(() -> screen.findViewById(R.id.mUserAvatarXYImageView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mUserAvatarXYImageView).getVisibility());

        ((EditText) screen.findViewById(R.id.mRegisterUsernameEditText)).setText("Rin");
        int sent = server.received().size();
        screen.findViewById(R.id.mBaseInfoNextTextView).performClick();
        waitFor(() -> screen.getManager().getContentView() instanceof ExtraInfoView);
        // The picked URI's path appears URL-encoded in the posted body, hence the check for
        // images%2F7.
        assertTrue(server.received().subList(sent, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/base_info") && r.contains("nickname=Rin")
                        && r.contains("images%2F7")));
    }

    /** The screen rebuilt while the album is open (as on a rotation) keeps the one picker it opened. */
    @Test
    public void theAlbumOpensOnceWhenTheScreenIsRebuilt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A controller of its own is built so the test can call recreate on it.
        ActivityController<LoginActivity> rebuilt = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup();
        rebuilt.get().getManager().dispatchAction(new PageJumpAction("BaseInfoPage"));
        rebuilt.get().findViewById(R.id.mUpLoadAvatarImageView).performClick();
        ArrayList<View> rows = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "Pick from the album",
                View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // Reading the started intent here takes it off the queue, which the final check depends
        // on.
        assertEquals(Intent.ACTION_GET_CONTENT,
                shadowOf(rebuilt.get()).getNextStartedActivityForResult().intent.getAction());

        rebuilt.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the rebuilt screen started no second picker.
        assertNull(shadowOf(rebuilt.get()).getNextStartedActivityForResult());
    }
}
