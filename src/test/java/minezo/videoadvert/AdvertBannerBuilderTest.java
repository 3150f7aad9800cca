/*
 * Builds the advert bar with AdvertBannerBuilder, using a dependency whose note stream is a
 * PublishSubject, and attaches its router inside an XhsActivity. It then pushes notes that Gson
 * parses from JSON. A note with an ad object makes noteAdvertBanner visible with the ad's title,
 * and a click starts an activity on the ad's link. The next note has no ad, and it must hide the
 * same banner.
 */
package minezo.videoadvert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The advert bar of a video item (job H2), built by its builder as the item's linker builds it: a note with an ad
 * shows the ad's title, a tap opens the ad's link, and a note without one hides the bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertBannerBuilderTest {

    @Test
    public void showsTheNotesAdAndOpensItsLink() {
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        FrameLayout item = new FrameLayout(screen);
        screen.setContentView(item);
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> notes = PublishSubject.create();
        AdvertBannerRouter router = new AdvertBannerBuilder(new AdvertBannerBuilder.AdvertBannerDependency() {
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() { return notes; }
            // Holder events never emit, so only notes pushed on the feed change the bar.
            public Observable<Pair<HolderEvent, Integer>> adsSubject() { return Observable.never(); }
            // An anonymous factory with no overrides is enough here, since the test checks no
            // tracking.
            public AdvertTrackerBuilderFactory trackerBuilderFactory() { return new AdvertTrackerBuilderFactory() { }; }
        }).build(item);
        item.addView(router.getView());
        // Notes are pushed only after attach, because a PublishSubject hands subscribers only the
        // values emitted after they subscribe.
        router.dispatchAttach(null);

        // Gson fills NoteFeed and its nested ad from the JSON keys, so the banner's title and link
        // come from this string.
        notes.onNext(new Triple<>(() -> 2, new Gson().fromJson("{\"id\": \"n1\", \"ad\": {\"id\": \"a1\","
                + " \"title\": \"Ferry tickets\", \"link\": \"xhsdiscover://topic/v2/t1\", \"bg_color\": \"#3366CC\"}}",
                NoteFeed.class), null));
        shadowOf(Looper.getMainLooper()).idle();
        TextView banner = router.getView().findViewById(R.id.noteAdvertBanner);
        assertEquals(android.view.View.VISIBLE, banner.getVisibility());
        assertEquals("Ferry tickets", banner.getText().toString());

        banner.performClick();
        // The intent the click started is read from the activity's shadow instead of being
        // launched.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("xhsdiscover://topic/v2/t1", opened.getDataString());

        // A note with only an id has no ad, so the banner shown for the previous note must turn
        // GONE rather than keep that ad.
        notes.onNext(new Triple<>(() -> 3, new Gson().fromJson("{\"id\": \"n2\"}", NoteFeed.class), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, banner.getVisibility());
    }
}
