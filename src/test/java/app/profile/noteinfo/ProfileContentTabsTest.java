package app.profile.noteinfo;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.MyPostsListView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.profile.ProfilePageActivity;
import standin.StandInServer;

/**
 * The content tabs as the profile page builds them under its header: another user's page names the tabs the user's
 * state gives, the notes tab first, and that tab lists the user's posted notes from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileContentTabsTest {

    @Test
    public void otherUserPageShowsTheContentTabsWithTheirNotes() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u3"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> find(root, TabLayout.class) != null && find(root, TabLayout.class).getTabCount() > 0);
        TabLayout tabs = find(root, TabLayout.class);
        assertEquals("Notes", tabs.getTabAt(0).getText().toString());

        waitFor(() -> find(root, MyPostsListView.class) != null);
        MultiTypeAdapter notes = (MultiTypeAdapter) find(root, MyPostsListView.class).getAdapter();
        waitFor(() -> notes.getItems().stream().anyMatch(item -> item instanceof NoteItemBean));
        assertTrue(notes.getItems().toString(), notes.getItems().stream()
                .anyMatch(item -> item instanceof NoteItemBean && "n2".equals(((NoteItemBean) item).getId())));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v4/note/user/posted") && r.contains("user_id=u3")));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
