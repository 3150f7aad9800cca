/*
 * Inflates the trend banner layout, wraps it in a TrendBannerPresenter and records the presenter's
 * event stream. Three banners are set, and the main looper is advanced four times by 3000 ms so
 * the row turns on its own before the impressions are checked. Every page is then clicked and the
 * resulting click events are checked.
 */
package trend.banner.builder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.store.banner.BannerLayout;
import com.lorvodex.matrix.v2.trend.banner.TrendBannerView;
import com.lorvodex.matrix.v2.trend.entities.TrendBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.observers.TestObserver;
import trend.banner.event.BannerClickEvent;
import trend.banner.event.BannerImpressionEvent;

/**
 * The trend tab's banner row: it turns to the next banner on its own, each banner turned to after the first is seen
 * once (not again when the row comes round to it), and a tap on a banner is a click on its place.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendBannerPresenterTest {

    @Test
    public void turnedToBannersAreSeenOnceAndTapsAreClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplication());
        }
        TrendBannerView view = (TrendBannerView) LayoutInflater.from(activity)
                .inflate(R.layout.matrix_trend_top_banner_layout, null, false);
        activity.setContentView(view);
        TrendBannerPresenter presenter = new TrendBannerPresenter(view);
        TestObserver<Object> events = presenter.getEvents().test();

        presenter.setBanners(new ArrayList<>(Arrays.asList(banner("b1"), banner("b2"), banner("b3"))));
        // Four steps of 3000 ms give the row time to turn through every banner and come round
        // again. Only places 1 and 2 are expected, once each, so neither the first banner nor a
        // repeat visit adds an impression.
        for (int turn = 0; turn < 4; turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        events.assertValues(new BannerImpressionEvent(1), new BannerImpressionEvent(2));

        // The first child of the BannerLayout is taken as the container of banner pages, and each
        // page in it is clicked in turn.
        ViewGroup pages = (ViewGroup) ((BannerLayout) view.findViewById(R.id.bannerLayout)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        // The clicks follow the two impressions, so values from index 2 on are clicks. They are
        // compared as a set, so order and repeats do not matter, but each of places 0 to 2 must be
        // clicked.
        Set<Object> clicks = new HashSet<>(events.values().subList(2, events.values().size()));
        assertEquals(new HashSet<>(Arrays.asList(new BannerClickEvent(0), new BannerClickEvent(1),
                new BannerClickEvent(2))), clicks);
    }

    private static TrendBanner banner(String id) {
        // Derives each banner's image path and link from its id, so b1 gets the image
        // /media/b1.png.
        return new TrendBanner(id, "/media/" + id + ".png", "xhsdiscover://banner/" + id, false);
    }
}
