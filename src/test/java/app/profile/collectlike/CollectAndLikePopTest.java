package app.profile.collectlike;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.lorvodex.matrix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.profile.ProfilePageActivity;
import standin.StandInServer;

/**
 * The like/collect popup as the profile page opens it: a tap on the relation block's likes-and-collects count shows
 * the user's posted, liked and collected counts from the stand-in, and its confirm button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectAndLikePopTest {

    @Test
    public void likesAndCollectsTapShowsTheUsersCounts() throws Exception {
        StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page")).putExtra("uid", "u2");
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.likedCollectCountLayout) != null);
        screen.findViewById(R.id.likedCollectCountLayout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog pop = ShadowDialog.getLatestDialog();
        // u2 posted n1 (21 likes, 4 collects) among the stand-in's notes.
        assertEquals("21", ((TextView) pop.findViewById(R.id.currentGetLikeCount)).getText().toString().trim());
        assertEquals("4", ((TextView) pop.findViewById(R.id.currentGetCollectCount)).getText().toString().trim());
        pop.findViewById(R.id.collectAndLikeConfirmView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());
    }
}
