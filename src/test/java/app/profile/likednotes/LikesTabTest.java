package app.profile.likednotes;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.NoteItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.profile.source.PageType;
import app.profile.status.ProfileUserInfoForTrack;
import app.social.action.NoteActions;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import matrix.userfilter.model.EmptyNoteItem;
import standin.StandInServer;

/**
 * The liked-notes tab as the profile's tab pager builds it (LikesBuilder on its parent's dependency): with nothing
 * liked it shows the empty card; a like made elsewhere reaches the stand-in, and the tab's refresh (tab id 4) then
 * lists the liked note with its like count; its card (a video note) opens the video feed on it.
 */
@RunWith(RobolectricTestRunner.class)
public class LikesTabTest {

    @Test
    public void showsTheEmptyCardThenTheNoteLikedMeanwhile() throws Exception {
        StandInServer server = StandInServer.start();
        for (String id : List.of("n1", "n2", "n3", "n4")) {
            await(new NoteActions().dislikeNote(id));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        PublishSubject<Long> refresh = PublishSubject.create();
        LikesRouter tab = new LikesBuilder(new LikesBuilder.LikesDependency() {
            @Override
            public ProfileUserInfoForTrack getUserInfoForTrack() {
                return new ProfileUserInfoForTrack("12", 1);
            }

            @Override
            public PageType getTagStore() {
                return PageType.MAIN_TAB;
            }

            @Override
            public String getUserId() {
                return "u1";
            }

            @Override
            public PublishSubject<Long> getRefreshSubject() {
                return refresh;
            }
        }).build(parent, activity);
        parent.addView(tab.getView());
        tab.dispatchAttach(null);
        LikesController controller = tab.getController();
        waitFor(() -> !controller.getAdapter().getItems().isEmpty());
        assertTrue(controller.getAdapter().getItems().get(0) instanceof EmptyNoteItem);

        await(new NoteActions().likeNote("n2"));
        refresh.onNext(4L);
        waitFor(() -> controller.getAdapter().getItems().get(0) instanceof NoteItemBean);

        List<?> items = controller.getAdapter().getItems();
        assertEquals(1, items.size());
        NoteItemBean note = (NoteItemBean) items.get(0);
        assertEquals("n2", note.getId());
        assertEquals(131, note.likes);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/note/u1/liked")));

        // The video note's card opens the video feed on the note.
        RecyclerView list = tab.getView().getLikesRecyclerView();
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("n2", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    /** Waits for an action on the stand-in to be answered. */
    private static void await(Observable<?> action) throws InterruptedException {
        boolean[] done = {false};
        action.subscribe(result -> done[0] = true);
        waitFor(() -> done[0]);
    }
}
