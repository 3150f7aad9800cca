/*
 * Builds the voter list through VoteStatisticsUserListBuilder, as the sheet would, and drives it
 * only through the subjects and repository that its Dependency hands over. The option-select
 * subject switches the shown option, and the text subject carries each clicked voter's id out to
 * the test's list. The helpers poll the RecyclerView until the expected number of VoteUserModel
 * rows is bound, then read a row's name.
 */
package app.videofeed.votestats.userlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerOptionBean;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;

import java.util.ArrayList;
import java.util.List;

import app.notes.feed.VoteUserListManager;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The voter list of the vote statistics sheet, built by its builder as the sheet builds it: it shows the voters of
 * the option the sheet opened on, the voters of another option when one is picked, and a tap on a voter opens that
 * user's page and is handed back to the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteStatisticsUserListTest {

    @Test
    public void showsAnOptionsVotersAndOpensAVoter() throws Exception {
        StandInServer.start();
        XhsActivity activity = Robolectric.buildActivity(XhsActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        PublishSubject<Pair<VoteStickerOptionBean, String>> optionSelect = PublishSubject.create();
        PublishSubject<String> clickedUsers = PublishSubject.create();
        List<String> clicked = new ArrayList<>();
        clickedUsers.subscribe(clicked::add);
        // The ids "vt1" and "o1" name the vote and option the list starts on; the later pick names
        // "vt1" again with option "o2".
        VoteUserListManager voters = new VoteUserListManager(-1, "vt1", "o1");

        VoteStickerUserListRouter router = new VoteStatisticsUserListBuilder(new VoteStatisticsUserListBuilder.Dependency() {
            public Context getContext() { return activity; }
            public PublishSubject<Pair<VoteStickerOptionBean, String>> getOptionSelectSubject() { return optionSelect; }
            public VoteUserListManager getRepository() { return voters; }
            public PublishSubject<String> getTextSubject() { return clickedUsers; }
            // A fresh subject that nothing here subscribes to, so no vote count is ever pushed.
            public PublishSubject<Pair<Integer, VoteStickerBean>> getVoteCountSubject() { return PublishSubject.create(); }
        }).build(parent);
        // The view joins parent before dispatchAttach runs, so attach happens with the view
        // already in the hierarchy.
        parent.addView(router.getView());
        router.dispatchAttach(null);

        RecyclerView list = router.getView().findViewById(R.id.recyclerView);
        awaitRows(list, 2);
        assertEquals("Mao Xin", name(list, 0));

        // Picking option "o2" of the same vote must replace the two voters with one.
        optionSelect.onNext(new Pair<>(new VoteStickerOptionBean("o2", "No", 1), "vt1"));
        awaitRows(list, 1);
        assertEquals("Lin Yue", name(list, 0));

        // The row's ll_content child takes the click, not the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        // Work the click posted to the main looper runs before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The message is the intent's string form ("null" if none), so a failure shows what was
        // opened instead.
        assertTrue(String.valueOf(opened), opened != null && "u1".equals(opened.getStringExtra("uid")));
        // The click must reach the sheet exactly once, as "u1".
        assertEquals(List.of("u1"), clicked);
    }

    /** Waits for the stand-in's page: the voters shown (a footer may follow them) once the first is bound. */
    private static void awaitRows(RecyclerView list, int voters) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s. Each round runs posted main-looper work, then
        // measures and lays out at 1080x1920, since no real window lays the list out and binds its
        // view holders.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            if (voterCount(list) == voters && list.findViewHolderForAdapterPosition(0) != null) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only after the rounds run out, so a timeout fails showing the expected and
        // actual voter counts.
        assertEquals(voters, voterCount(list));
    }

    private static int voterCount(RecyclerView list) {
        int count = 0;
        // Only VoteUserModel items count, so items [voter, voter, footer] give 2. The cast needs
        // the adapter to be a MultiTypeAdapter.
        for (Object item : ((com.lorvodex.redview.multiadapter.MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof com.lorvodex.matrix.v2.entities.VoteUserModel) {
                count++;
            }
        }
        return count;
    }

    /**
     * Position must already have a bound holder, which awaitRows waits for at position 0.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.vote_user_name))
                .getText().toString();
    }
}
