/*
 * Drives LocationDetailAdapter directly, without a RecyclerView: it gives the adapter two items,
 * creates and binds a holder for the second row by hand, then clicks that row's view. It then
 * checks the items' selected flags and what the listener received. The adapter's listener is the
 * add method of the list named chosen, so each item the adapter reports is appended to that list
 * in order.
 */
package com.lorvodex.swan.impl.map.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lorvodex.swan.R;
import com.lorvodex.swan.impl.map.location.model.SelectedLocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.core.swan.impl.map.location.LocationItem;

/**
 * The mini-app's location list: rows show each place with the keyword marked and its address; a tap makes that
 * place the only chosen one and reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationDetailAdapterTest {

    @Test
    public void aTappedPlaceBecomesTheOnlyChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationItem park = new LocationItem(new SelectedLocationInfo("People's Park", "Nanjing Rd", new LatLng(31.23, 121.47)), true, false);
        // Plaza's address is empty, and that is the case the later check expects to hide the
        // sub_title view.
        LocationItem plaza = new LocationItem(new SelectedLocationInfo("Park Plaza", "", new LatLng(31.22, 121.46)), false, false);
        List<LocationItem> chosen = new ArrayList<>();
        LocationDetailAdapter adapter = new LocationDetailAdapter(chosen::add);
        // Both names contain the keyword "Park", so either row has a match to mark.
        adapter.setData(Arrays.asList(park, plaza), "Park", true);

        FrameLayout parent = new FrameLayout(activity);
        // The FrameLayout serves only as the parent to inflate into, and 0 is the single view type
        // the test uses.
        LocationDetailViewHolder second = adapter.onCreateViewHolder(parent, 0);
        // Position 1 binds plaza, the second item of the list passed to setData.
        adapter.onBindViewHolder(second, 1);
        assertEquals("Park Plaza", ((TextView) second.itemView.findViewById(R.id.main_title)).getText().toString());
        assertEquals(View.GONE, second.itemView.findViewById(R.id.sub_title).getVisibility());

        // performClick runs the row's click listener on the spot, so the checks below can follow
        // at once without idling.
        second.itemView.performClick();
        assertFalse(park.selected);
        assertTrue(plaza.selected);
        assertEquals(Arrays.asList(plaza), chosen);
    }
}
