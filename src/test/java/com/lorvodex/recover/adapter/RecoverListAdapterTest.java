/*
 * Wraps RecoverListAdapter in a RecyclerView with a two-column StaggeredGridLayoutManager and
 * feeds it a PageTitleModel followed by one SelectableItem. It then forces a measure and layout at
 * 720 by 1280 so the rows are bound without waiting for a frame. The test checks that the first
 * child is a full-span RegisterSimpleTitleView showing both title strings and that the second
 * child is a ReasonView. The texts helper gathers the strings the title row shows.
 */
package com.lorvodex.recover.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.login.customview.RegisterSimpleTitleView;
import com.lorvodex.recover.listview.ReasonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.base.model.PageTitleModel;
import app.login.model.SelectableItem;

/**
 * The account recovery list shows its page title as its first row, across every column of the grid, with the
 * title and the line under it, and the reasons to pick below it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoverListAdapterTest {

    @Test
    public void titleRowLeadsTheListAcrossAllColumns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        List<Object> rows = Arrays.asList(new PageTitleModel("Find your account", "Pick what you remember"),
                new SelectableItem(1, "I forgot my phone number", false, false));
        list.setAdapter(new RecoverListAdapter(activity, rows));
        activity.setContentView(list);
        // Without an explicit measure and layout the list would have no children to inspect. The
        // exact specs give it a fixed 720 by 1280 area.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        View title = list.getChildAt(0);
        assertTrue(title instanceof RegisterSimpleTitleView);
        // In a two-column staggered grid, a row without full span would take only one column.
        // isFullSpan confirms that the adapter marks the title row to cover both columns.
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) title.getLayoutParams()).isFullSpan());
        assertEquals(Arrays.asList("Find your account", "Pick what you remember"), texts((RegisterSimpleTitleView) title));
        assertTrue(list.getChildAt(1) instanceof ReasonView);
    }

    /**
     * Collects, in child order, the text of each direct TextView child that is VISIBLE, so hidden
     * or nested TextViews are left out. A title row with a hidden subtitle would yield one string
     * and fail the list comparison above.
     */
    private static List<String> texts(RegisterSimpleTitleView view) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof TextView && view.getChildAt(i).getVisibility() == View.VISIBLE) {
                texts.add(((TextView) view.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }
}
