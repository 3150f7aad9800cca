/*
 * Builds the vote sticker layer with VoteStickerBuilder around a note parsed from the NOTE
 * template, shown in a FrameLayout on a fresh activity, and returns the sticker card for the
 * checks. One test taps the first option as a viewer and polls until the option texts show the new
 * percentages. It then votes o2 again through the detail service, so the server's data is as it
 * was before. The other test signs in, builds the note with u1 as author and opens the statistics
 * dialog from the detail row. build must run after the server starts and, for the author case,
 * after sign-in, because the sticker is bound inside it.
 */
package app.videofeed.vote.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog;
import com.lorvodex.net.api.XhsApi;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.account.AccountManager;
import app.feed.operate.VideoFeedRepository;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import videofeed.slide.state.SlideState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The vote sticker on a video item, built by its builder as the item builds it (jobs E15 and C10): it shows the
 * note's vote at its place, a tap on an option sends the viewer's vote and shows the counts the stand-in then has, and
 * the note's author opens the vote's statistics sheet from the sticker's detail row.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteStickerBuilderTest {

    /**
     * The %s takes the author id given to build; the sticker lists two options with counts 2 and 1
     * out of a total of 3.
     */
    private static final String NOTE = "{\"id\": \"n1\", \"user\": {\"id\": \"%s\"}, \"video\": {\"wh_ratio\": 0.5625,"
            + " \"vote_stickers\": [{\"vote_id\": \"vt1\", \"vote_title\": \"Worth it?\", \"total_count\": 3,"
            + " \"vote_options\": [{\"option_id\": \"o1\", \"option_desc\": \"Yes\", \"count\": 2},"
            + " {\"option_id\": \"o2\", \"option_desc\": \"No\", \"count\": 1}],"
            + " \"vote_location\": {\"sticker_left\": 60, \"sticker_top\": 200, \"sticker_width\": 300,"
            + " \"root_width\": 600, \"root_height\": 800}}]}}";

    /**
     * Receives the note after attach; as a PublishSubject it gives nothing to observers that
     * subscribe later.
     */
    private final PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
    /**
     * JUnit makes a new instance for each test, so each test starts with its own repository and
     * subject.
     */
    private final VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n1", null,
            false, "", "", 0L, "", -1L, -1, "", "", "", ""));
    /**
     * Set by build and read by the dependency that build creates.
     */
    private XhsActivity screen;

    @After
    public void signOut() {
        // Signs out after each test; the first test never signs in, the second does.
        AccountManager.logout(null);
    }

    @Test
    public void anOptionTapVotesAndShowsTheNewCounts() throws Exception {
        View sticker = build("u2");
        assertEquals("Worth it?", ((TextView) sticker.findViewById(R.id.voteTitle)).getText().toString());
        // With author u2 and no sign-in, the detail row stays hidden.
        assertEquals(View.GONE, sticker.findViewById(R.id.voteDetailLy).getVisibility());
        RecyclerView options = sticker.findViewById(R.id.voteList);
        // The finally restores the vote even if a click or an assertion fails.
        try {
            // Tapping position 0 votes for option o1, labelled Yes.
            options.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Polls until option 0 shows the new text, idling the looper and laying out again each
            // round so rebound rows are read. It stops after 250 rounds of 20 ms, about five
            // seconds.
            for (int i = 0; i < 250 && !"Yes  100%".equals(option(options, 0)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                layout(options);
                Thread.sleep(20);
            }
            // The two spaces before the percentage are part of the expected text.
            assertEquals("Yes  100%", option(options, 0));
            assertEquals("No  0%", option(options, 1));
        } finally {
            // the viewer's vote goes back where the stand-in's data has it
            Map<String, String> vote = new LinkedHashMap<>();
            vote.put("vote_id", "vt1");
            vote.put("vote_option_id", "o2");
            vote.put("note_id", "n1");
            // blockingFirst waits for the vote call to finish before the test ends.
            XhsApi.INSTANCE.getEdithService(NoteDetailService.class).noteDoVote(vote).blockingFirst();
        }
    }

    @Test
    public void theAuthorOpensTheStatisticsSheet() throws Exception {
        // Started before sign-in, because the login reads user info from this server.
        StandInServer.start();
        // Signing in before build makes the sticker bind with a signed-in account; with author u1
        // the detail row then shows.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        View sticker = build("u1");
        View details = sticker.findViewById(R.id.voteDetailLy);
        assertEquals(View.VISIBLE, details.getVisibility());

        details.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recent dialog Robolectric saw shown; the instanceof
        // check gives a clear failure before the cast.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VideoVoteStickerStatisticsDialog);
        VideoVoteStickerStatisticsDialog sheet = (VideoVoteStickerStatisticsDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The title carries the vote's total_count of 3 from NOTE.
        assertEquals("3 votes", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
    }

    /** Builds the sticker layer in an item, attaches it and hands it the note of the given author; its card. */
    private View build(String authorId) throws Exception {
        StandInServer.start();
        screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        FrameLayout item = new FrameLayout(screen);
        screen.setContentView(item);
        // Fills the author id into NOTE and parses it with Gson into the note the sticker shows.
        NoteFeed note = new Gson().fromJson(String.format(NOTE, authorId), NoteFeed.class);
        // The repository holds only this note, matching the position 0 returned by the supplier
        // below.
        repo.setCurrentData(Collections.singletonList(note));
        VoteStickerRouter router = new VoteStickerBuilder(new VoteStickerBuilder.VoteStickerDependency() {
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> feedStream() { return updates; }
            public XhsActivity activity() { return screen; }
            public VideoFeedRepository repository() { return repo; }
            public MultiTypeAdapter getAdapter() { return new MultiTypeAdapter(); }
            public BehaviorSubject<SlideState> getOrientationStream() { return BehaviorSubject.create(); }
        }).buildSticker(item, null);
        item.addView(router.getView());
        router.dispatchAttach(null);
        // Sent only after attach, for the PublishSubject reason given above.
        updates.onNext(new Triple<>(() -> 0, note, null));
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker card is the router view's first child; the lookups in the tests start from
        // it.
        View card = router.getView().getChildAt(0);
        // Without a layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        layout(card.findViewById(R.id.voteList));
        return card;
    }

    private static void layout(View view) {
        // A MeasureSpec value of 0 means UNSPECIFIED with size 0 on both sides; the layout call
        // then fixes the root at 1080 by 1920 pixels.
        view.getRootView().measure(0, 0);
        view.getRootView().layout(0, 0, 1080, 1920);
    }

    /**
     * Reads the option text of the row bound at the given position; the row must be laid out, or
     * the holder lookup returns null and the call throws.
     */
    private static String option(RecyclerView options, int position) {
        return ((TextView) options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.voteOptionText))
                .getText().toString();
    }
}
