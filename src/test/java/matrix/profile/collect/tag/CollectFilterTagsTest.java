/*
 * Registers FilterTagItemBinder for FilterTagBarBean in a MultiTypeAdapter on an outer
 * RecyclerView and feeds it one bar with two tags. Both the outer list and the nested tag list are
 * laid out, so the tag views exist. Clicking the second tag's title must call the callback exactly
 * once, with that tag's index and id.
 */
package matrix.profile.collect.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import matrix.userfilter.model.FilterTagBarBean;

/**
 * The filter tags over the collect tab's notes (FilterTagItemBinder, as the collect tab registers it): each tag shows
 * its label, and a tap hands the tag's position and id to the tab's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectFilterTagsTest {

    @Test
    public void aTapOnATagReachesTheTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        List<String> chosen = new ArrayList<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The callback receives an index, a state and the tag id, and the test records "index:id".
        // A click on the second tag, t1, therefore records "1:t1".
        adapter.register(FilterTagBarBean.class, new FilterTagItemBinder((index, state, value) -> chosen.add(index + ":" + value)));
        adapter.setItems(Collections.singletonList(new FilterTagBarBean(new ArrayList<>(Arrays.asList(
                new FilterTagBarBean.TagItem("all", "All 4", true), new FilterTagBarBean.TagItem("t1", "Baking 3", false))))));
        list.setAdapter(adapter);
        layout(list);
        // The bar item binds a nested RecyclerView whose children appear only after it is also
        // measured and laid out.
        RecyclerView tags = list.getChildAt(0).findViewById(R.id.rv);
        layout(tags);

        TextView baking = tags.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("Baking 3", baking.getText().toString());
        baking.performClick();
        // Idling runs anything the click posted before the recorded list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("1:t1"), chosen);
    }

    /**
     * Measures and lays out at an exact 1080 by 1920, then idles the main looper so posted layout
     * work finishes and the children exist.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
