/*
 * Exercises the tag note feed repository against StandInServer. The arguments are parsed from an
 * intent carrying a tag id, title and pinned note. Each dependency is then injected through
 * QuabeToInjector before any refresh. A refresh with true loads the first page, and a refresh with
 * false loads the next. The server's request log is used to check the query parameters sent.
 */
package app.trend.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean;
import com.lorvodex.matrix.minezo.entities.FriendPostFeed;
import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.net.api.XhsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.common.model.CommonBoardModel;
import app.social.action.UserActions;
import app.trend.api.TrendApi;
import kotlin.Pair;
import quabeto.args.TrendArguments;
import standin.StandInServer;

/**
 * The tag note feed's repository, filled the way the page's component injects it (QuabeToInjector) with the
 * arguments of a tag link: the first page lists the tag's notes from the stand-in, the pinned note first, then the
 * load-more row; the next page, after the last note, is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class TagNoteFeedRepositoryTest {

    @Test
    public void listsTheTagsNotesWithThePinnedNoteFirst() throws Exception {
        // The server is started before anything that makes network calls, so the API clients reach
        // it.
        StandInServer server = StandInServer.start();
        TrendArguments arguments = new TrendArguments();
        // These extras are the ones a tag link carries. Without pin_note_id, no note is moved to
        // the front.
        arguments.parseArgumentsFromIntent(new Intent().putExtra("tag_id", "t1").putExtra("title", "Slow mornings")
                .putExtra("pin_note_id", "n3"));
        QuabeToPresenter repo = new QuabeToPresenter();
        // All five injections must happen before refreshTrendTag, which uses the session state,
        // the API, actions, board model and note service.
        QuabeToInjector.injectSessionState(repo, arguments);
        QuabeToInjector.injectTrendModel(repo, new TrendApi());
        QuabeToInjector.injectDependency(repo, new UserActions());
        QuabeToInjector.injectCommonBoardModel(repo, new CommonBoardModel());
        QuabeToInjector.injectNoteDetailService(repo, XhsApi.getMainService(NoteDetailService.class));

        // A true argument loads the first page. The pair's first element is the list of adapter
        // items.
        List<Object> items = repo.refreshTrendTag(true).blockingFirst().getFirst();
        assertEquals(3, items.size());
        FriendPostFeed pinned = (FriendPostFeed) items.get(0);
        assertEquals("n3", pinned.getNoteList().get(0).getId());
        // The pinned note's track id joins the tag id and note id with a dot.
        assertEquals("t1.n3", pinned.getTrackId());
        assertEquals("n1", ((FriendPostFeed) items.get(1)).getNoteList().get(0).getId());
        // The second item is the first ordinary note, and its user nickname must also come
        // through.
        assertEquals("Mao Xin", ((FriendPostFeed) items.get(1)).getUser().getNickname());
        assertTrue(items.get(2) instanceof MatrixLoadMoreItemBean);
        // The assertion message prints every received request, so a failure shows what was
        // actually sent.
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/quabeto/note") && r.contains("tag_id=t1") && r.contains("pin_note_id=n3")));

        // A false argument asks for the page after the last loaded note.
        Pair<List<Object>, DiffUtil.DiffResult> next = repo.refreshTrendTag(false).blockingFirst();
        // The loaded count is read after the second call, and zero is expected there.
        assertEquals(0, repo.getLoadedCount());
        assertEquals(2, next.getFirst().size());
    }
}
