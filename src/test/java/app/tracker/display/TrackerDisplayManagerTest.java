package app.tracker.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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

import java.util.List;

/**
 * The tracking debug overlay: once its display service is bound, a tracked point sent as JSON shows in the overlay's
 * list with its point id, and tapping it lays the point's detail over the window.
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
        overlay.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 1080, 1000);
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
    }

    private static List<View> windowViews(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }
}
