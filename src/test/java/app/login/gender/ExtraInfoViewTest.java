/*
 * Walks the gender and age step of LoginActivity for user u1, whose gender starts at 2. Picking
 * the female view changes the next label and opens a NumberPicker, and applying 25 fills the
 * birthday field and enables next. Tapping next then moves the flow to SelectInterestTagView. The
 * server log must show the profile fetch and an extra_info post with birthday 25 and gender 1, and
 * the account must now hold gender 1. The test ends by posting the saved birthday and gender back
 * and logging out.
 */
package app.login.gender;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.common.model.LoginModel;
import app.loginflow.action.PageJumpAction;
import com.lorvodex.login.LoginActivity;
import com.lorvodex.login.R;
import com.lorvodex.login.customview.GenderCheckBoxView;
import com.lorvodex.register.selectinterest.SelectInterestTagView;
import standin.StandInServer;

/**
 * The gender and age step of a new account on the sign-in screen: next waits for both, picking a gender opens the
 * age wheel, and next asks the stand-in for the account, sends the gender and age and goes on to the interests.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtraInfoViewTest {

    @Test
    public void theGenderAndAgeAreSentAndTheFlowGoesOn() throws Exception {
        StandInServer server = StandInServer.start();
        UserInfoImpl before = AccountManager.fetchUserInfo(false).blockingFirst();
        UserInfoImpl user = new UserInfoImpl();
        user.setUserid("u1");
        // Starting at 2 means the later gender 1 can come only from the pick.
        user.setGender(2);
        AccountManager.login(user);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup().get();
        screen.getManager().dispatchAction(new PageJumpAction("ExtraInfoPage"));
        TextView next = screen.findViewById(R.id.mExtraInfoNextTextView);
        assertFalse(next.isEnabled());
        assertEquals("Pick your gender and age", next.getText().toString());
        // No wheel exists before a gender is picked.
        assertTrue(wheel(screen.getWindow().getDecorView()) == null);

        GenderCheckBoxView female = screen.findViewById(R.id.mFemaleGenderView);
        female.performClick();
        assertEquals("Pick your age", next.getText().toString());
        NumberPicker ages = wheel(screen.getWindow().getDecorView());
        assertNotNull(ages);
        // The wheel's value becomes the birthday text and the posted birthday.
        ages.setValue(25);
        // The wheel's parent holds a bar as its first child, and that bar's third child is the tap
        // that applies the value; changing that layout breaks these indexes.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ages.getParent()).getChildAt(0);
        bar.getChildAt(2).performClick();
        assertEquals("25", ((TextView) screen.findViewById(R.id.mBirthdayTextView)).getText().toString());
        assertTrue(next.isEnabled());

        // Counted first, so the profile fetch is searched only among requests made after the tap.
        int sent = server.received().size();
        next.performClick();
        waitFor(() -> screen.getManager().getContentView() instanceof SelectInterestTagView);
        assertTrue(screen.getManager().getContentView() instanceof SelectInterestTagView);
        assertTrue(server.received().subList(sent, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v3/user/me")));
        // The extra_info post is searched in the whole log.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/extra_info")
                && r.contains("birthday=25") && r.contains("gender=1")));
        assertEquals(1, AccountManager.getUserInfo().getGender());

        // Leave the stand-in and the account as they were.
        int done = server.received().size();
        // Gender goes as a string, hence String.valueOf; errors are dropped, but the wait still
        // needs the post to go out.
        LoginModel.INSTANCE.uploadExtraInfo(before.getBirthday(), String.valueOf(before.getGender()))
                .subscribe(r -> { }, e -> { });
        waitFor(() -> server.received().subList(done, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/user/extra_info")));
        AccountManager.logout(null);
    }

    /** The age wheel, once the page has opened it over the screen. */
    private static NumberPicker wheel(View view) {
        // A depth-first walk through the view tree that returns the first NumberPicker it finds,
        // or null when there is none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
