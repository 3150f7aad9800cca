package com.lorvodex.matrix.videofeed.utils;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.matrix.config.FeatureSwitch;
import app.storage.KeyValueStore;
import kotlin.Unit;
import platform.modules.ui.guide.GuideBubbleSettings;
import standin.StandInServer;

/**
 * The video feed's guides: the collect guide's bubble comes up over the collect button three seconds on, once only;
 * the double-tap guide plays its animation over the page.
 */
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

    /**
     * With the follow guide experiment in style 3, a follow guide asked for with delay comes up over the follow button
     * half a second on, and the page is told a guide shows.
     */
    @Test
    public void followGuideBubbleShowsInTheExperimentsStyle() {
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putInt("video_follow_guide_style", 3);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            Button follow = new Button(activity);
            root.addView(follow);
            activity.setContentView(root);
            ShadowLooper.idleMainLooper();
            int[] told = {0};
            VideoFeedGuideManager manager = new VideoFeedGuideManager(activity, () -> {
                told[0]++;
                return Unit.INSTANCE;
            }, null, false);

            manager.showFollowGuide(follow, follow, false, true);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

            PopupWindow bubble = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(bubble);
            assertTrue(bubble.isShowing());
            assertEquals(activity.getString(com.lorvodex.matrix.R.string.matrix_r10_follow_guide),
                    ((TextView) bubble.getContentView()).getText().toString());
            assertTrue(manager.getFollowGuideShown());
            assertEquals(1, told[0]);
        } finally {
            KeyValueStore.getStore(FeatureSwitch.STORE_NAME).remove("video_follow_guide_style");
        }
    }

    /**
     * A collect into a board on the video feed page, on a video liked far more often than collected (n2) and not liked
     * by the viewer, brings up the double-tap guide over the page with its animation.
     */
    @Test
    public void aCollectIntoABoardOnThePageBringsUpTheDoubleTapGuide() throws Exception {
        // A new install: the guide shows once an install, and the manager keeps its store and its answer for the
        // process, which on the host outlives earlier tests that showed it.
        VideoFeedGuideManager.GuidePrefs.kv().remove("key_show_double_tap_guide");
        Field checked = VideoFeedGuideManager.class.getDeclaredField("doubleTapChecked");
        checked.setAccessible(true);
        checked.setBoolean(null, false);
        StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/n2"));
        VideoFeedActivity page = Robolectric.buildActivity(VideoFeedActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        try {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectLayout).performClick();
            waitFor(() -> Shadows.shadowOf(page.getApplication()).getLatestPopupWindow() != null);
            LinearLayout boards = Shadows.shadowOf(page.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.collectBoardList);
            waitFor(() -> boards.getChildCount() == 2);
            boards.getChildAt(0).performClick();
            waitFor(() -> page.getWindow().getDecorView().findViewById(R.id.lv_guide) != null);
            LottieAnimationView guide = page.getWindow().getDecorView().findViewById(R.id.lv_guide);
            waitFor(() -> guide.getComposition() != null);
            assertNotNull(guide.getComposition());
        } finally {
            AccountManager.logout(null);
        }
    }
}
