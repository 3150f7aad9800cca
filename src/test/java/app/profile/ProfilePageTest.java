package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.profile.relation.UserRelationPresenter;
import standin.StandInServer;

/**
 * The profile page as its deep link opens it: another user's page loads that user from the stand-in into the page's
 * data store.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    @Test
    public void otherUserPageLoadsTheUserIntoTheDataStore() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page"))
                .putExtra("uid", "u2").putExtra("nickname", "Mao Xin");
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        UserRelationPresenter repo = ((ProfilePageFragment) page).getRepo();
        for (int i = 0; i < 250 && repo.getCurrentUserInfo() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v3/user/info") && r.contains("user_id=u2")));
        assertEquals("Mao Xin", repo.getCurrentUserInfo().getNickname());
    }
}
