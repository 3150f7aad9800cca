/*
 * Checks ImpressionHelper's timing on a RecyclerView of 50 rows, each 100 px high, in a 450 px
 * list. Visible rows are reported only after the set delay. A short scroll away and back adds
 * nothing, and unbind followed by bind reports the visible rows again.
 */
package app.impression;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImpressionHelperTest {

    /**
     * With a height of 450 and rows of 100, rows 0 to 3 are fully shown and row 4 half, and the
     * test counts all five as visible.
     */
    private static RecyclerView listOf100pxRows(Activity activity) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 450));
        // Runs the layout pass so the rows exist before the helper binds.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void rowsCountOnceAndOnlyAfterStayingInViewForTheMinimumTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = listOf100pxRows(activity);
        List<Integer> seen = new ArrayList<>();
        ImpressionHelper<String> helper = new ImpressionHelper<>(list);
        helper.setDelay(1000L);
        helper.setImpressionCallback((position, view) -> {
            seen.add(position);
            return Unit.INSTANCE;
        });
        helper.bind();

        // Idles without moving the clock, so no row has been on screen for the 1000 ms delay yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, seen.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), seen);

        // After a 500 px scroll, rows 5 to 9 are shown for only 400 ms, under the delay, and
        // scrolling back brings rows 0 to 4 again, which were already counted, so nothing is
        // added.
        list.scrollBy(0, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        list.scrollBy(0, -500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), seen);

        // Unbind and bind reset what was counted, so the same five rows are reported again once
        // the delay passes.
        helper.unbind();
        helper.bind();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 0, 1, 2, 3, 4), seen);
    }
}
