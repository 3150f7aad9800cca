package app.tracking.events;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.tracker.core.AgentConfig;
import app.tracker.core.AgentInfo;
import app.tracker.event.EventType;
import app.tracker.event.TrackerMode;
import app.tracking.TrackingLauncher;
import proto.data.tracker.custom.ProtoMessage;
import proto.data.tracker.model.ProtoEnvelope;
import standin.StandInServer;

/**
 * The trend tab's exposure watcher: the hot-word card that stays in view sends its word list, with the first word's
 * id, to the tracking agent.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendExposureTrackerTest {

    @Test
    public void theHotWordsInViewAreSentToTheAgent() throws Exception {
        BlockingQueue<String> payloads = new LinkedBlockingQueue<>();
        TrackingLauncher.init(new AgentConfig(RuntimeEnvironment.getApplication(), true).setInfo(new AgentInfo() {
            @Override
            public void onTrackEvent(EventType type, ProtoEnvelope envelope, byte[] data, TrackerMode mode) {
                payloads.add(new String(data, StandardCharsets.ISO_8859_1));
            }

            @Override
            public void onTrackEventCustom(EventType type, ProtoMessage message, byte[] data, TrackerMode mode) {
            }
        })).start();
        StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.trendContentRV);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The agent is shared with other tests, so points they sent late are passed over.
        String words = null;
        long end = System.currentTimeMillis() + 5000;
        while (words == null && System.currentTimeMillis() < end) {
            String payload = payloads.poll(100, TimeUnit.MILLISECONDS);
            if (payload != null && payload.contains("Sourdough") && payload.contains("Tide pools")
                    && payload.contains("w1")) {
                words = payload;
            }
        }
        assertNotNull(words);
    }
}
