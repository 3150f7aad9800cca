package app.profile.noteinfo.atme;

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

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.profile.relation.UserRelationPresenter;
import app.profile.status.ProfileUserInfoForTrack;
import io.reactivex.subjects.PublishSubject;
import matrix.atme.bean.AtManageBean;
import standin.StandInServer;

/**
 * The "@me" tab as the profile's tab pager builds it (AtMeBuilder on its parent's dependency): it loads the notes
 * that mention the user from the stand-in and lists the "manage @" row and their note cards, newest first; a like
 * of a card's note reaches the stand-in and comes back as the card's new like state; a video note's card opens the
 * video feed on it.
 */
@RunWith(RobolectricTestRunner.class)
public class AtMeTabTest {

    @Test
    public void listsTheNotesThatMentionTheUserAndLikesOne() throws Exception {
        StandInServer server = StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        AtMeRouter tab = new AtMeBuilder(new AtMeBuilder.AtMeDependency() {
            private final PublishSubject<Long> refresh = PublishSubject.create();
            private final UserRelationPresenter repo = new UserRelationPresenter();

            @Override
            public PublishSubject<Long> getRefreshSubject() {
                return refresh;
            }

            @Override
            public UserRelationPresenter getRepo() {
                return repo;
            }

            @Override
            public String getUserId() {
                return "u1";
            }

            @Override
            public ProfileUserInfoForTrack getUserInfoForTrack() {
                return new ProfileUserInfoForTrack("12", 1);
            }
        }).build(parent, activity);
        parent.addView(tab.getView());
        tab.dispatchAttach(null);
        AtMeController controller = tab.getController();
        waitFor(() -> controller.getAdapter().getItems().size() == 3);

        List<?> items = controller.getAdapter().getItems();
        assertTrue(items.get(0) instanceof AtManageBean);
        assertEquals(List.of("n4", "n2"), items.stream().filter(NoteItemBean.class::isInstance)
                .map(item -> ((NoteItemBean) item).getId()).collect(Collectors.toList()));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/note/user/u1/atme") && r.contains("page=1")));

        NoteItemBean n4 = (NoteItemBean) items.get(1);
        List<List<Object>> updates = new ArrayList<>();
        controller.getAtMeRepository().likeNote(1, n4).subscribe(update -> updates.add(update.getFirst()));
        waitFor(() -> !updates.isEmpty());
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/note/like") && r.contains("n4")));
        NoteItemBean liked = (NoteItemBean) updates.get(0).get(1);
        assertTrue(liked.inlikes);
        assertEquals(n4.likes + 1, liked.likes);

        // A video note's card opens the video feed on the note.
        RecyclerView list = tab.getView().getAtMeRecyclerView();
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("n2", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }
}
