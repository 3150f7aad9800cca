/*
 * The Choreographer is paused, and the main looper moves only when the test calls pass, in 16 ms
 * steps. So the four-second title rotation and the image tracking advance only under the test's
 * control. One test rebinds a holder to a second banner, then searches the raw tracking payloads
 * for which banner id they carry. The other checks that detaching the row holds the titles still
 * and that reattaching lets them go on.
 */
package app.banner.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.TrackedEvents;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.feed.banner.FeedBannerData;
import app.feed.banner.StoreBannerItem;
import app.feed.banner.StripIntellectInfo;

/**
 * The store's strip of picks: its titles take turns every four seconds while the row is on screen, and each image
 * that comes to the front is tracked for the banner the row shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StripIntellectBinderTest {

    @Test
    public void anImageShownAfterARebindIsTrackedForTheNewBannerOnly() throws Exception {
        // The payload queue is shared across tests; payloads are searched below as text for the
        // banner ids.
        BlockingQueue<byte[]> payloads = TrackedEvents.start().payloads;
        StripIntellectBinder binder = new StripIntellectBinder();
        KotlinViewHolder holder = holder(binder);

        binder.onBindViewHolder(holder, banner("stripOld", "/media/o"));
        // The holder is rebound before any time passes, so every image shown afterwards should be
        // tracked for stripNew.
        binder.onBindViewHolder(holder, banner("stripNew", "/media/n"));
        // 4,500 ms is past one four-second turn, so at least one new image comes to the front.
        pass(4500);

        // The agent is shared with other tests, so points they sent late are passed over.
        boolean trackedNew = false;
        boolean trackedOld = false;
        // Polls for up to five seconds. Once stripNew has been seen, the window is cut to 500 ms
        // more, so a stripOld payload arriving in that time still fails the test.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            byte[] data = payloads.poll(100, TimeUnit.MILLISECONDS);
            // ISO-8859-1 maps each byte to one char, so the ids can be found inside binary
            // payloads. A timed-out poll gives an empty string, which matches neither id.
            String payload = data != null ? new String(data, StandardCharsets.ISO_8859_1) : "";
            trackedNew |= payload.contains("stripNew");
            trackedOld |= payload.contains("stripOld");
            if (trackedNew && end - System.currentTimeMillis() > 500) {
                end = System.currentTimeMillis() + 500;
            }
        }
        assertTrue(trackedNew);
        assertFalse(trackedOld);
    }

    @Test
    public void theTitlesWaitWhileTheRowIsOffScreenAndGoOnWhenItComesBack() {
        StripIntellectBinder binder = new StripIntellectBinder();
        KotlinViewHolder holder = holder(binder);
        TextView shown = holder.itemView.findViewById(R.id.itemText);

        binder.onBindViewHolder(holder, banner("strip", "/media/s"));
        // Attached and detached at once, so 4,500 ms later the first title must still show.
        binder.onViewAttachedToWindow(holder);
        binder.onViewDetachedFromWindow(holder);
        pass(4500);
        assertEquals("Pick 1", shown.getText().toString());

        // After reattaching, one 4,500 ms pass must move the title from Pick 1 to Pick 2.
        binder.onViewAttachedToWindow(holder);
        pass(4500);
        assertEquals("Pick 2", shown.getText().toString());
    }

    /** Moves the clock on frame by frame, as the screen would. */
    private static void pass(long millis) {
        // Steps of 16 ms are about one frame at 60 Hz. For 4,500 ms the loop runs 282 steps, 4,512
        // ms in all, because the last step passes the target.
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static KotlinViewHolder holder(StripIntellectBinder binder) {
        // Frames come only as the test moves the clock, so the endless rotations do not move it on by themselves.
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        // Fresco is initialised only if no earlier test has done so.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        return binder.onCreateViewHolder(LayoutInflater.from(app), parent);
    }

    /**
     * Each banner holds one data entry with three picks titled Pick 1 to Pick 3. Image paths are
     * the prefix plus the index, and each link carries the banner id.
     */
    private static StoreBannerItem banner(String id, String images) {
        FeedBannerData data = new FeedBannerData();
        data.setTitle("Picks of " + id);
        for (int i = 1; i <= 3; i++) {
            StripIntellectInfo pick = new StripIntellectInfo();
            pick.setImage(images + i + ".png");
            pick.setTitle("Pick " + i);
            pick.setUrl("xhsdiscover://" + id + "/" + i);
            data.getLists().add(pick);
        }
        StoreBannerItem item = new StoreBannerItem();
        item.setId(id);
        item.getData().add(data);
        return item;
    }
}
