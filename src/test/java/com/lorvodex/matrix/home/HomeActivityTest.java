/*
 * Launches the home screen and checks that its tab strip has three tabs labelled Trend, Store and
 * Me in that order, and that selecting the store tab fills the content frame with the store's
 * pager.
 */
package com.lorvodex.matrix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.lorvodex.matrix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsTheHomeTabsAndSwitchesBetweenThem() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.home_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Trend", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Store", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("Me", String.valueOf(tabs.getTabAt(2).getText()));

        // Selecting the tab is what fills the content frame, so the child checks below only hold
        // after this call; the frame must then hold exactly one child, the view with the store
        // pager.
        tabs.getTabAt(HomeActivity.TAB_STORE).select();
        FrameLayout content = activity.findViewById(R.id.home_content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.findViewById(R.id.storeViewPager) != null);
    }
}
