/*
 * Builds the charts bar through ChartsInfoBuilder with a hand-made dependency and drives it by
 * pushing feed updates into a PublishSubject. The repository's feed data names note n2. A first
 * update for n1, which has no charts info, must leave the bar gone. A second update for n2 with a
 * VideoBoardInfo must show its title. A click on the bar's view is then expected to start an
 * activity whose data is the board's link.
 */
package feed.charts.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoBoardInfo;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.operate.VideoFeedRepository;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;

/** A video item's charts bar: shown with the note's ranking title, hidden without one; a tap opens the board. */
@RunWith(RobolectricTestRunner.class)
public class ChartsInfoBuilderTest {

    @Test
    public void theBarNamesTheRankingAndATapOpensTheBoard() {
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        // A PublishSubject hands on only items pushed after subscription, so every update here
        // must follow dispatchAttach.
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        ChartsInfoRouter router = new ChartsInfoBuilder(new ChartsInfoBuilder.ChartsInfoDependency() {
            @Override
            public VideoFeedRepository repository() {
                return repo;
            }

            @Override
            public XhsActivity activity2() {
                return screen;
            }

            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return updates;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                // never() emits nothing, so holder events play no part in this test.
                return Observable.never();
            }
        }).build(new FrameLayout(screen));
        // Attach before pushing; an onNext call reaches only the subscribers that exist at that
        // moment.
        router.dispatchAttach(null);

        NoteFeed plain = new NoteFeed();
        plain.setId("n1");
        // plain carries no charts info, so the bar must be hidden.
        updates.onNext(new Triple<>(() -> 0, plain, null));
        assertEquals(View.GONE, router.getView().getVisibility());

        NoteFeed ranked = new NoteFeed();
        ranked.setId("n2");
        // The first argument is the title shown and the third is the link opened on a click; the
        // second is left empty.
        ranked.setChartsInfo(new VideoBoardInfo("No. 3 on the travel board", "", "xhsdiscover://topic/v2?id=p1"));
        updates.onNext(new Triple<>(() -> 1, ranked, null));
        assertEquals(View.VISIBLE, router.getView().getVisibility());
        assertEquals("No. 3 on the travel board",
                ((TextView) router.getView().findViewById(R.id.chartsInfoTitle)).getText().toString());

        router.getView().performClick();
        // getNextStartedActivity returns the intent the click started, and its data string must be
        // the board's link, unchanged.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("xhsdiscover://topic/v2?id=p1", opened.getDataString());
    }
}
