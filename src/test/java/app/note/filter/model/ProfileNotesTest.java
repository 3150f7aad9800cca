package app.note.filter.model;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.entities.NoteItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.AccountManager;
import app.base.matrix.profile.entities.NoteTagsState;
import app.base.matrix.profile.entities.TagHeaderModel;
import app.config.ConfigManager;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import kotlin.Pair;
import standin.StandInServer;

/**
 * The profile's notes tab data, built the way the notes list's module builds it (a UserNotesRepository for the shown
 * user, handed to a ProfileNoteController): the first load gives the tag bar, then the user's notes newest first;
 * a tag filters the list through the stand-in; a like counts on the shown note. The own draft tab with no drafts
 * shows its header.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileNotesTest {

    @Test
    public void loadsTheUsersNotesUnderTheirTagBarAndFiltersByTag() throws Exception {
        StandInServer server = StandInServer.start();
        // The tag bar shows while the profile's compilations are off (the configuration loaded at start has them on).
        ConfigManager.getConfig().userProfileCollectionEnable = false;
        ProfileNoteController controller = new ProfileNoteController();
        controller.setRepository(new UserNotesRepository("u3", false, "", ""));

        List<Object> items = controller.loadUserNotes().blockingFirst().getFirst();
        assertEquals(3, items.size());
        NoteTagsState tags = (NoteTagsState) items.get(0);
        assertEquals("All notes", tags.getTags().get(0).getName());
        assertEquals(2, tags.getTags().get(0).getNotesCount());
        assertEquals("type.video", tags.getTags().get(1).getId());
        assertEquals("n4", ((NoteItemBean) items.get(1)).getId());
        assertEquals("n2", ((NoteItemBean) items.get(2)).getId());

        List<Object> filtered = controller.filterByTag("type.video").blockingFirst().getFirst();
        assertEquals(3, filtered.size());
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v4/note/user/posted") && r.contains("sub_tag_id=type.video")));

        int likes = ((NoteItemBean) filtered.get(1)).likes;
        List<Object> liked = onMain(controller.likeNote("n4"));
        assertEquals(likes + 1, ((NoteItemBean) liked.get(1)).likes);
        assertTrue(((NoteItemBean) liked.get(1)).inlikes);
        // The unlike takes it back.
        assertEquals(likes, ((NoteItemBean) onMain(controller.dislikeNote("n4")).get(1)).likes);
    }

    @Test
    public void theOwnDraftTabWithNoDraftsShowsItsHeader() throws Exception {
        StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        // With the profile's compilations on there is no tag bar, so the header is all the tab holds.
        ConfigManager.getConfig().userProfileCollectionEnable = true;
        try {
            ProfileNoteController controller = new ProfileNoteController();
            controller.setRepository(new UserNotesRepository("u1", true, "", ""));

            List<Object> drafts = controller.filterByTag("note.draft").blockingFirst().getFirst();
            assertEquals(1, drafts.size());
            assertTrue(drafts.get(0) instanceof TagHeaderModel);
        } finally {
            ConfigManager.getConfig().userProfileCollectionEnable = false;
            AccountManager.logout(null);
        }
    }

    /** The list of a change whose answer comes on the main thread. */
    private static List<Object> onMain(Observable<Pair<List<Object>, DiffUtil.DiffResult>> change) throws Exception {
        TestObserver<Pair<List<Object>, DiffUtil.DiffResult>> observer = change.test();
        waitFor(() -> observer.valueCount() != 0);
        return observer.values().get(0).getFirst();
    }
}
