/*
 * Puts a RecyclerView of three 100-pixel text cells into a 450-pixel-high Robolectric activity and
 * attaches StickerExposureAdapter to it. It then advances the main looper three seconds. Tracking
 * envelopes and payloads are taken from TrackedEvents in pairs, and only payloads carrying the
 * panel's source are checked. Each of those must be an impression naming one of the two stickers
 * that have ids, and neither may be reported twice.
 */
package app.capa.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import lib.core.sticker.model.StickerItem;
import proto.data.tracker.model.ProtoEnvelope;
import tracker.model.ActionType;
import tracker.model.NoteType;
import com.lorvodex.matrix.TrackedEvents;

/**
 * The sticker panel's impression reporting, as each panel page attaches it to its grid: a sticker that stays in view
 * for a second is reported once as an impression with its id and the panel's source; a blank filler cell is not.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerExposureAdapterTest {

    private static StickerItem sticker(String id, String name) {
        // The constructor gets true only for an empty id, as for the middle, blank item. Every
        // sticker reports the library sticker type.
        return new StickerItem(id.isEmpty()) {
            @Override
            public String getStickerId() {
                return id;
            }

            @Override
            public String getStickerName() {
                return name;
            }

            @Override
            public int getStickerType() {
                return StickerItem.Companion.getSTICKER_LIB_TYPE();
            }
        };
    }

    @Test
    public void stickersInViewForASecondAreReportedOnce() throws Exception {
        TrackedEvents tracked = TrackedEvents.start();
        BlockingQueue<ProtoEnvelope> envelopes = tracked.envelopes;
        BlockingQueue<byte[]> payloads = tracked.payloads;
        List<StickerItem> stickers = Arrays.asList(sticker("st-cat", "cat"), sticker("", ""), sticker("st-sun", "sun"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                // At 100 pixels a cell inside a 450-pixel grid, all three cells fit fully in view.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(stickers.get(position).getStickerName());
            }

            @Override
            public int getItemCount() {
                return stickers.size();
            }
        });
        activity.setContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 450));
        // Idling lets the grid measure and lay out its cells before the adapter is attached.
        shadowOf(Looper.getMainLooper()).idle();

        new StickerExposureAdapter(NoteType.short_note, "capa_sticker_panel").attachStickers(grid, stickers);
        // The first second covers the time a sticker must stay in view; the next two seconds let
        // queued reports go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // Events that work an earlier test left running hands on late are not the panel's, and are passed over.
        Set<String> reported = new HashSet<>();
        ProtoEnvelope envelope;
        // Waits up to 5 s for each envelope while fewer than two stickers have been reported, then
        // only 500 ms. So the loop ends soon after both arrive but still sees a repeat sent
        // shortly afterwards.
        while ((envelope = envelopes.poll(reported.size() < 2 ? 5000 : 500, TimeUnit.MILLISECONDS)) != null) {
            // Each envelope is paired with the next payload from the other queue; take blocks
            // until one is there.
            String payload = new String(payloads.take(), StandardCharsets.ISO_8859_1);
            if (payload.contains("capa_sticker_panel")) {
                assertEquals(ActionType.impression, envelope.getEvent().getAction());
                // Set.add returns false on a repeat, so a second report of one sticker fails with
                // the payload as the message. A panel payload naming neither sticker is added as
                // itself and then fails the final comparison.
                assertTrue(payload, reported.add(payload.contains("st-cat") ? "st-cat"
                        : payload.contains("st-sun") ? "st-sun" : payload));
            }
        }
        // The set must hold exactly the two stickers with ids, so the blank cell produced no
        // impression.
        assertEquals(new HashSet<>(Arrays.asList("st-cat", "st-sun")), reported);
    }
}
