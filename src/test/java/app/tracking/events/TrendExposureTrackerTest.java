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

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import com.lorvodex.matrix.TrackedEvents;

/**
 * The trend tab's exposure watcher: the hot-word card that stays in view sends its word list, with the first word's
 * id, to the tracking agent.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendExposureTrackerTest {

    @Test
    public void theHotWordsInViewAreSentToTheAgent() throws Exception {
        BlockingQueue<byte[]> payloads = TrackedEvents.start().payloads;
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
            byte[] data = payloads.poll(100, TimeUnit.MILLISECONDS);
            String payload = data != null ? new String(data, StandardCharsets.ISO_8859_1) : null;
            if (payload != null && payload.contains("Sourdough") && payload.contains("Tide pools")
                    && payload.contains("w1")) {
                words = payload;
            }
        }
        assertNotNull(words);
    }
}
