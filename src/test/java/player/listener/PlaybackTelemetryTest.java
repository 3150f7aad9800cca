package player.listener;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.redplayer.v2.RedVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.tracker.consumer.ApmCenter;
import app.tracking.AgentRegistry;
import app.tracker.event.TrackerEvent;
import app.video.source.VideoDataSource;
import app.video.state.PreparedState;
import app.video.state.RedVideoViewKt;
import standin.StandInServer;

/**
 * Playback telemetry (job E4): a v2 view plays a note's video from the stand-in to its end; the player's track
 * manager reports the TCP connect as it happens and, at the end of the play, the record's metrics to the APM queue.
 * A video the server lacks is reported with the HTTP code and error of its request.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTelemetryTest {
    private boolean forceReport;

    /** The queue is read here, so the agent's drain (on while the tracker runs) waits until the test is done. */
    @Before
    public void holdTheQueue() {
        forceReport = AgentRegistry.getConfig().isForceReport();
        AgentRegistry.getConfig().setForceReport(false);
    }

    @After
    public void releaseTheQueue() {
        AgentRegistry.getConfig().setForceReport(forceReport);
    }

    @Test
    public void aPlayedVideoReportsItsConnectionAndItsMetricsAtItsEnd() throws Exception {
        String url = StandInServer.start().baseUrl() + "media/n4.mp4?telemetry";
        List<Object> states = new ArrayList<>();
        RedVideoView view = open(url, states);
        waitFor(() -> states.stream().anyMatch(s -> s instanceof PreparedState));

        Map<String, Object> connected = eventFor("player_tcp_connect_status_success", url);
        assertNotNull(connected);
        String address = "127.0.0.1:" + new URL(url).getPort();
        assertEquals(address, connected.get("CDN_ip"));
        assertNull(eventFor("matrix_video_average_stuck_time", url));

        RedVideoViewKt.play(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        waitFor(() -> eventFor("matrix_video_average_stuck_time", url) != null);
        Map<String, Object> stuck = eventFor("matrix_video_average_stuck_time", url);
        assertEquals("127.0.0.1", stuck.get("CDN_host"));
        assertEquals(address, stuck.get("CDN_ip"));
        assertEquals(0, stuck.get("http_error"));
    }

    @Test
    public void aVideoTheServerLacksReportsItsHttpCodeAndError() throws Exception {
        String url = StandInServer.start().baseUrl() + "media/none.mp4?telemetry";
        open(url, new ArrayList<>());
        waitFor(() -> eventFor("player_http_connections_takes_time", url) != null);
        Map<String, Object> http = eventFor("player_http_connections_takes_time", url);
        assertEquals(404, http.get("http_code"));
        assertEquals(404, http.get("http_error"));
    }

    private static RedVideoView open(String url, List<Object> states) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(screen.getApplication());
        }
        RedVideoView view = new RedVideoView(screen);
        screen.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        VideoDataSource source = new VideoDataSource(url, null, "", screen.getCacheDir().getPath(), false,
                false, false, false, 0L, 0L, null, null);
        RedVideoView.setDataSource$default(view, source, null, 2, null);
        RedVideoViewKt.observeState(view).subscribe(states::add);
        return view;
    }

    /** The params of this test's own event of that name (its video URL), or null while none was queued. */
    private static Map<String, Object> eventFor(String name, String url) {
        shadowOf(Looper.getMainLooper()).idle();
        for (TrackerEvent event : ApmCenter.eventQueue) {
            Map<String, Object> params = event.extras == null ? null : event.extras.params;
            if (params != null && name.equals(event.extras.name)
                    && (url.equals(params.get("video_url")) || url.equals(params.get("url")))) {
                return params;
            }
        }
        return null;
    }
}
