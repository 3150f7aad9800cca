package com.lorvodex.matrix.videofeed.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import platform.modules.ui.guide.GuideBubbleSettings;

/** The collect guide of the video feed: its bubble comes up over the collect button three seconds on, once only. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedGuideManagerTest {

    @Test
    public void collectGuideBubbleShowsOnceOverTheButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button collect = new Button(activity);
        root.addView(collect);
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        VideoFeedGuideManager manager = new VideoFeedGuideManager(activity, null, null, false);

        manager.showCollectGuide(collect, collect, false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        PopupWindow bubble = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(bubble);
        assertTrue(bubble.isShowing());
        assertEquals(activity.getString(com.lorvodex.matrix.R.string.matrix_r10_collect_guide),
                ((TextView) bubble.getContentView()).getText().toString());
        assertTrue(manager.getCollectGuideShown());
        assertEquals(1, GuideBubbleSettings.getPreferences().getInt("video_collect_guide_style_2", 0));

        bubble.dismiss();
        VideoFeedGuideManager next = new VideoFeedGuideManager(activity, null, null, false);
        next.showCollectGuide(collect, collect, false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(next.getCollectGuideShown());
    }
}
