/*
 * Opens ProfilePageActivity from view links against a StandInServer and checks the resulting view
 * tree and the requests the server logged. These include the tab names, the rows in the
 * posted-notes list's adapter, and the request parameters. Views are found by walking the decor
 * view with find, and each check first waits with waitFor because the tabs and list fill in
 * asynchronously. tabsOf gives an empty list while no TabLayout exists, so a wait on its size
 * covers both the layout appearing and its tabs being added. The compilations test changes a flag
 * on the shared config and resets it in a finally block.
 */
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.AccountManager;
import app.config.ConfigManager;
import app.note.filter.model.CompilationInfoList;

import app.profile.ProfilePageActivity;
import standin.StandInServer;

/**
 * The content tabs as the profile page builds them under its header: another user's page names the tabs the user's
 * state gives, the notes tab first, and that tab lists the user's posted notes from the stand-in (the note the page was
 * opened for first): @me for a user with
 * mentions, goods for a seller, likes on one's own page, whose collected tab opens on the viewer's boards. With the
 * profile's compilations switched on, the notes tab shows the user's compilations with the page each opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileContentTabsTest {

    /**
     * Another user's page for u3: the first tab must be Notes, the list must contain n2, and the
     * posted-notes request must name u3.
     */
    @Test
    public void otherUserPageShowsTheContentTabsWithTheirNotes() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u3"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        View root = screen.getWindow().getDecorView();
        // The TabLayout may not exist yet, so the wait checks for it before asking for its tab
        // count.
        waitFor(() -> find(root, TabLayout.class) != null && find(root, TabLayout.class).getTabCount() > 0);
        TabLayout tabs = find(root, TabLayout.class);
        assertEquals("Notes", tabs.getTabAt(0).getText().toString());

        // The list view can appear after the tabs, so it gets its own wait before its adapter is
        // read.
        waitFor(() -> find(root, MyPostsListView.class) != null);
        MultiTypeAdapter notes = (MultiTypeAdapter) find(root, MyPostsListView.class).getAdapter();
        waitFor(() -> notes.getItems().stream().anyMatch(item -> item instanceof NoteItemBean));
        // Other row types share the adapter, so the checks filter by NoteItemBean instead of
        // relying on size or position.
        assertTrue(notes.getItems().toString(), notes.getItems().stream()
                .anyMatch(item -> item instanceof NoteItemBean && "n2".equals(((NoteItemBean) item).getId())));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v4/note/user/posted") && r.contains("user_id=u3")));
    }

    @Test
    public void aPageOpenedForANoteListsThatNoteFirst() throws Exception {
        StandInServer server = StandInServer.start();
        // The pin_note_id parameter asks the page to put n2 first; the test checks both the
        // request parameter and the order of the note rows.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u3&pin_note_id=n2"));
        ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class, link).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> find(root, MyPostsListView.class) != null);
        MultiTypeAdapter notes = (MultiTypeAdapter) find(root, MyPostsListView.class).getAdapter();
        waitFor(() -> notes.getItems().stream().anyMatch(item -> item instanceof NoteItemBean));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v4/note/user/posted") && r.contains("pin_note_id=n2")));
        // n4 is the newer note; the pinned n2 comes before it.
        assertEquals("n2", notes.getItems().stream().filter(item -> item instanceof NoteItemBean)
                .map(item -> ((NoteItemBean) item).getId()).findFirst().get());
    }

    /**
     * Opens a seller's page and then one's own page, comparing each page's full ordered tab list;
     * on the own page, selecting index 2 (Collected) must request u1's faved notes.
     */
    @Test
    public void eachUsersStateGivesItsTabs() throws Exception {
        StandInServer server = StandInServer.start();
        ProfilePageActivity seller = Robolectric.buildActivity(ProfilePageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"))).setup().get();
        waitFor(() -> tabsOf(seller).size() > 0);
        assertEquals(Arrays.asList("Notes", "Mentions", "Goods", "Collected"), tabsOf(seller));

        // The count of requests logged so far lets the faved checks skip every earlier entry,
        // including those from the seller's page.
        int sent = server.received().size();
        // The own-page link has no uid, so the page belongs to the account logged in here; the
        // faved path below names u1.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        ProfilePageActivity own = Robolectric.buildActivity(ProfilePageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://my_user_page"))).setup().get();
        waitFor(() -> tabsOf(own).size() > 0);
        assertEquals(Arrays.asList("Notes", "Mentions", "Collected", "Liked"), tabsOf(own));
        // The viewer's collected notes make the collected tab open on them.
        find(own.getWindow().getDecorView(), TabLayout.class).getTabAt(2).select();
        waitFor(() -> server.received().stream().skip(sent).anyMatch(r -> r.startsWith("GET /api/sns/v1/note/u1/faved")));
        AccountManager.logout(null);
        // This repeats the wait's condition after logout, with the full request log as the failure
        // message.
        assertTrue(server.received().toString(), server.received().stream().skip(sent).anyMatch(r -> r.startsWith("GET /api/sns/v1/note/u1/faved")));
    }

    @Test
    public void notesTabShowsTheCompilationsWithTheirLinks() throws Exception {
        StandInServer.start();
        // The flag sits on the shared config object, so the finally block resets it even when an
        // assertion fails and keeps it off for later tests.
        ConfigManager.getConfig().userProfileCollectionEnable = true;
        try {
            ProfilePageActivity screen = Robolectric.buildActivity(ProfilePageActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://other_user_page?uid=u2"))).setup().get();
            View root = screen.getWindow().getDecorView();
            // The compilations arrive as one CompilationInfoList row that holds the whole list, so
            // the wait looks for that row instead of counting items.
            waitFor(() -> find(root, MyPostsListView.class) != null && ((MultiTypeAdapter) find(root, MyPostsListView.class)
                    .getAdapter()).getItems().stream().anyMatch(item -> item instanceof CompilationInfoList));
            CompilationInfoList strip = (CompilationInfoList) ((MultiTypeAdapter) find(root, MyPostsListView.class).getAdapter())
                    .getItems().stream().filter(item -> item instanceof CompilationInfoList).findFirst().get();
            assertEquals("Mornings by the water", strip.getList().get(0).getName());
            // The first compilation's link must open its note list by the collection id k1.
            assertEquals("xhsdiscover://collection_note_list?collection_id=k1", strip.getList().get(0).getLink());
        } finally {
            ConfigManager.getConfig().userProfileCollectionEnable = false;
        }
    }

    /**
     * Returns the tab names in order, or an empty list while the page has no TabLayout; the null
     * check sits in the loop condition, so the loop never touches a missing layout.
     */
    private static List<String> tabsOf(ProfilePageActivity screen) {
        TabLayout tabs = find(screen.getWindow().getDecorView(), TabLayout.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    /**
     * Searches depth first in pre-order. It returns the view itself if it has the type, otherwise
     * the first match among its children in child order, otherwise null. If a page held two
     * TabLayouts, the one in the earlier child branch would be returned.
     */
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
