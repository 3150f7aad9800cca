package com.lorvodex.reactnative.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.home.HomeActivity;
import com.lorvodex.reactnative.R;
import com.lorvodex.xhstheme.view.XYToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.rn.bridge.BridgeRegistry;

/**
 * A React link opens the React page with the link as key_raw_url; with no page navigator registered the page
 * shows its 404 page without a refresh button.
 */
@RunWith(RobolectricTestRunner.class)
public class XhsReactActivityTest {

    @Test
    public void reactLinkOpensTheReactPageWhichShowsItsNotFoundPage() {
        BridgeRegistry.INSTANCE.setDelegate(null);
        HomeActivity from = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(Routers.build("xhsdiscover://rn/shop/detail?id=g1").open(from));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(XhsReactActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("xhsdiscover://rn/shop/detail?id=g1", started.getStringExtra("key_raw_url"));

        XhsReactActivity page = Robolectric.buildActivity(XhsReactActivity.class, started).setup().get();
        XYToolBar bar = page.findViewById(R.id.xhs_theme_actionBar);
        assertEquals(page.getString(R.string.xyreactnative_server_eror), String.valueOf(bar.getTitle()));
        assertEquals(View.GONE, page.findViewById(R.id.refresh_btn).getVisibility());
    }
}
