/*
 * Runs block and then unblock on another user's profile sheet against StandInServer. Each check
 * slices the server's received request lines from a size recorded earlier, so each step sees only
 * its own requests. Each round opens a fresh sheet, reads the operation labels, taps the third
 * item, confirms the dialog, and waits for the user's blocked flag to flip. The same UserInfoImpl
 * serves both rounds, so the second sheet is built from the state the first round left.
 */
package app.share.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.entities.UserInfoImpl;

import com.lorvodex.sharesdk.R;

import com.lorvodex.matrix.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The profile share sheet of another user: copy link, report and block in its operation row; block, once confirmed,
 * reaches the stand-in and marks the user blocked, after which the sheet offers unblock, which undoes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileShareTest {

    @Test
    public void anotherUsersSheetBlocksThemAndThenOffersUnblock() throws Exception {
        StandInServer server = StandInServer.start();
        // Requests already recorded by the server are skipped by slicing from this size.
        int before = server.received().size();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoImpl user = new UserInfoImpl();
        user.setUserid("u2");
        user.setNickname("Mao Xin");
        user.setFans("340");
        user.setNdiscovery(2);
        user.setShareLink("https://www.example.com/user/profile/u2");

        // Block sits at index 2, the index that both taps use.
        assertEquals(List.of(activity.getString(R.string.sharesdk_copy_link), activity.getString(R.string.sharesdk_report),
                activity.getString(R.string.sharesdk_block)), openSheetAndListOperations(activity, user));
        tapOperation(2);
        confirmAndWait(() -> user.getBlocked());
        assertTrue(server.received().subList(before, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/user/block") && r.contains("oid=u2")));

        // Marks where the unblock requests begin, so the block request from the first round cannot
        // satisfy the second check.
        int blocked = server.received().size();
        assertEquals(activity.getString(R.string.sharesdk_unblock), openSheetAndListOperations(activity, user).get(2));
        tapOperation(2);
        confirmAndWait(() -> !user.getBlocked());
        assertTrue(server.received().subList(blocked, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/user/unblock") && r.contains("oid=u2")));
    }

    /**
     * Labels are read from laid-out children, so the list holds only the items that SheetRows'
     * 1080 by 300 layout produced.
     */
    private static List<String> openSheetAndListOperations(Activity activity, UserInfoImpl user) {
        ProfileShareHelper.share(activity, user);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView operations = SheetRows.operations();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < operations.getChildCount(); i++) {
            names.add(((TextView) operations.getChildAt(i).findViewById(R.id.tvShareName)).getText().toString());
        }
        return names;
    }

    /**
     * Each tap fetches a freshly laid-out row, then idles the looper so the confirm dialog is
     * showing when it is fetched.
     */
    private static void tapOperation(int index) {
        SheetRows.operations().getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog the tap opened and waits, in bounded steps, for the stand-in's answer to reach the user. */
    private static void confirmAndWait(BooleanSupplier done) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        // The condition is asserted again after the wait, so the test fails here if it still does
        // not hold.
        Waits.waitFor(done);
        assertTrue(done.getAsBoolean());
    }
}
