package app.login.baseinfo;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
 * gender and age step.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoInputViewTest {

    @Test
    public void theNameIsSentAndTheFlowGoesOn() throws Exception {
        StandInServer server = StandInServer.start();
        UserInfoImpl before = AccountManager.fetchUserInfo(false).blockingFirst();
        UserInfoImpl user = new UserInfoImpl();
        user.setUserid("u1");
        AccountManager.login(user);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup().get();
        screen.getManager().dispatchAction(new PageJumpAction("BaseInfoPage"));
        EditText name = screen.findViewById(R.id.mRegisterUsernameEditText);
        TextView next = screen.findViewById(R.id.mBaseInfoNextTextView);

        // A wide character counts two, so one is enough and one narrow one is not.
        name.setText("a");
        assertFalse(next.isEnabled());
        name.setText("\u6797");
        assertTrue(next.isEnabled());

        name.setText("  Rin   Lee ");
        next.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AvatarPickerView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        long posts = server.received().stream().filter(r -> r.startsWith("POST /api/sns/v1/user/base_info")).count();
        assertEquals(0, posts);

        next.performClick();
        waitFor(() -> screen.getManager().getContentView() instanceof ExtraInfoView);
        assertTrue(screen.getManager().getContentView() instanceof ExtraInfoView);
        assertEquals("Rin Lee", name.getText().toString());
        waitFor(() -> "Rin Lee".equals(AccountManager.getUserInfo().getNickname()));
        assertEquals("Rin Lee", AccountManager.getUserInfo().getNickname());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/base_info")
                && r.contains("nickname=Rin")));

        // Leave the stand-in and the account as they were.
        int sent = server.received().size();
        LoginModel.INSTANCE.uploadBaseInfo(before.getNickname(), before.getImage()).subscribe(r -> { }, e -> { });
        waitFor(() -> server.received().subList(sent, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/base_info")));
        AccountManager.logout(null);
    }
}
