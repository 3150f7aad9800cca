/*
 * Resets the guide flag and builds HomeActivity, which should show a TrendTipGuideDialog. A GUIDE
 * click pushed into the tip view's click stream should select the trend tab and dismiss the tip. A
 * second HomeActivity then adds no new dialog.
 */
package com.lorvodex.matrix.v2.trend.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.TestMatrixApplication;
import com.lorvodex.matrix.home.HomeActivity;

import app.tags.prefs.PageGuideUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first launch shows the tip over the trend tab; a tap on the tip opens that tab and closes the tip, and the
 * next launch shows no tip.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendTipGuideDialogTest {

    @Test
    public void firstLaunchShowsTheTipWhoseTapOpensTheTrendTab() {
        // Writing false first means the result does not depend on what the guide store held before
        // this test.
        PageGuideUtils.getGuideStore().putBoolean(TestMatrixApplication.TREND_TIP_SHOWN, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the tasks queued on the main looper before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TrendTipGuideDialog);
        assertTrue(tip.isShowing());
        TrendTipGuideView guide = (TrendTipGuideView) ((TrendTipGuideDialog) tip).getLinker().getView();

        TabLayout tabs = home.findViewById(R.id.home_tabs);
        // Moving to the store tab first makes the TAB_TREND check meaningful: the tab can only
        // change back if the tip's click handling selects it.
        tabs.getTabAt(HomeActivity.TAB_STORE).select();
        // Emits straight into the view's click stream instead of a touch, so the test covers only
        // how the tip handles GUIDE.
        guide.getViewClicks().onNext(TrendTipGuideView.ClickArea.GUIDE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.TAB_TREND, tabs.getSelectedTabPosition());
        assertFalse(tip.isShowing());

        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the first tip, so the second launch showed none.
        assertSame(tip, ShadowDialog.getLatestDialog());
    }
}
