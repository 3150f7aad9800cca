package app.tracker.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.trackview.R;
import com.lorvodex.trackview.view.TrackerDisplayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * The tracking debug overlay: once its display service is bound, a tracked point sent as JSON shows in the overlay's
 * list with its point id, tapping it lays the point's detail over the window, and a point that arrives while the list
 * is folded into the floating counter raises the counter and shows as new.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerDisplayManagerTest {

    @Test
    public void aTrackedPointShowsInTheOverlayAndOpensItsDetail() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        TrackerManager.setInstance(null);
        TrackerDisplayService service = Robolectric.buildService(TrackerDisplayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TrackerDisplayService.class),
                service.onBind(new Intent(app, TrackerDisplayService.class)));

        TrackerDisplayManager manager = TrackerDisplayManager.Companion.getInstance();
        manager.attachContext(app);
        manager.trackFromJson("{\"success\":true,\"title\":\"Note click\",\"pointId\":\"101\",\"content\":\"sent\","
                + "\"trackerStr\":\"{\\\"note_id\\\":\\\"n1\\\"}\",\"errorDetail\":\"\",\"popup\":\"NOT_POP\"}", "client");

        TrackerOverlayView overlay = TrackerManager.companion.getInstance(app).getDisplayView();
        RecyclerView list = overlay.findViewById(R.id.mTrackerListView);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(windowViews(app).contains(overlay));
        layOut(overlay);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.tv_display_title)).getText().toString();
        assertTrue(title, title.contains("Note click") && title.contains("101"));
        assertTrue(((TextView) row.findViewById(R.id.tv_display_time)).getText().toString().endsWith(":::client"));

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TrackDetailView detail = TrackerManager.companion.getInstance(app).getDetailView();
        assertTrue(windowViews(app).contains(detail));
        assertTrue(!windowViews(app).contains(overlay));
        String content = ((TextView) detail.findViewById(R.id.mContentTextView)).getText().toString();
        assertTrue(content, content.contains("note_id") && content.contains("n1"));

        // Back from the detail, Fold collapses the list into the floating counter; a point that arrives meanwhile
        // raises the counter and shows as new once the counter is tapped open.
        detail.findViewById(R.id.backView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windowViews(app).contains(overlay));
        overlay.findViewById(R.id.mTrackerFoldView).performClick();
        FloatTrackerCountView counter = TrackerManager.companion.getInstance(app).getFloatView();
        assertTrue(windowViews(app).contains(counter) && !windowViews(app).contains(overlay));
        manager.trackFromJson("{\"success\":false,\"title\":\"Note like\",\"pointId\":\"102\",\"content\":\"no id\","
                + "\"errorDetail\":\"note_id: empty\",\"popup\":\"NOT_POP\"}", "client");
        TextView count = counter.findViewById(R.id.mTrackerNumView);
        for (int i = 0; i < 200 && !"1".contentEquals(count.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("1", count.getText().toString());
        long now = SystemClock.uptimeMillis();
        counter.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        counter.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(windowViews(app).contains(overlay) && !windowViews(app).contains(counter));
        shadowOf(Looper.getMainLooper()).idle();
        layOut(overlay);
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_display_label).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_display_label).getVisibility());
    }

    /**
     * The detail's search counts each typed word's matches in the point's content; a doubled space makes no empty
     * word, and a word that is no valid pattern (an unclosed bracket) finds nothing instead of ending the search.
     */
    @Test
    public void theDetailsSearchCountsEachWordsMatches() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        TrackerManager.setInstance(null);
        // What a tapped row of the overlay's list does: the point's detail opens.
        TrackerManager.companion.getInstance(app).showDetail("{\"note_id\":\"n1\"}", "");
        TrackDetailView detail = TrackerManager.companion.getInstance(app).getDetailView();
        TextView result = detail.findViewById(R.id.mSearchResult);

        ((TextView) detail.findViewById(R.id.mSearchEditText)).setText("note_id  n1");
        detail.findViewById(R.id.searchView).performClick();
        assertEquals("2 results", result.getText().toString());

        Thread.sleep(600); // the search button takes one tap each half second
        ((TextView) detail.findViewById(R.id.mSearchEditText)).setText("n1 (");
        detail.findViewById(R.id.searchView).performClick();
        assertEquals("1 results", result.getText().toString());
    }

    /** The floating counter closed while it still slides to the screen's edge after a drag stays closed. */
    @Test
    public void theCounterClosedWhileItSlidesToTheEdgeStaysClosed() {
        Application app = RuntimeEnvironment.getApplication();
        TrackerManager trackers = shownTrackers(app);
        FloatTrackerCountView counter = trackers.getFloatView();
        assertTrue(windowViews(app).contains(counter));

        long now = SystemClock.uptimeMillis();
        counter.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        counter.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        counter.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        trackers.hideAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(windowViews(app).contains(counter));
    }

    /**
     * The floating counter dragged across the screen and let go after a pause: the window followed the finger, so the
     * finger is still where it touched the counter, yet it was a drag and the counter stays up.
     */
    @Test
    public void aDraggedCounterLetGoAfterAPauseStaysUp() {
        Application app = RuntimeEnvironment.getApplication();
        TrackerManager trackers = shownTrackers(app);
        FloatTrackerCountView counter = trackers.getFloatView();

        long now = SystemClock.uptimeMillis();
        counter.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        MotionEvent move = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 200, 0);
        move.setLocation(5, 5);
        counter.onTouchEvent(move);
        MotionEvent up = MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, 300, 200, 0);
        up.setLocation(5, 5);
        counter.onTouchEvent(up);

        assertTrue(windowViews(app).contains(counter));
        trackers.hideAll();
    }

    /** A new tracker manager whose display is on, so its floating counter is up. */
    private static TrackerManager shownTrackers(Application app) {
        ShadowSettings.setCanDrawOverlays(true);
        TrackerManager.setInstance(null);
        TrackerManager trackers = TrackerManager.companion.getInstance(app);
        trackers.setDisplayActive(true);
        return trackers;
    }

    private static void layOut(View overlay) {
        overlay.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 1080, 1000);
    }

    private static List<View> windowViews(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }
}
