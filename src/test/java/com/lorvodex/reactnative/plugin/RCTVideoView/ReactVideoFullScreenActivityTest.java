package com.lorvodex.reactnative.plugin.RCTVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorvodex.reactnative.R;
import com.lorvodex.redplayer.widget.RedPageVideoWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A React video's full-screen page, started as the React video view starts it: the item view binds the video's
 * URL to its player widget, and a tall video gets no full-screen toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactVideoFullScreenActivityTest {

    @Test
    public void bindsTheVideoToItsPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReactVideoFullScreenActivity.class)
                .putExtra("extra_id", 7)
                .putExtra("video_url", "http://127.0.0.1/v.mp4")
                .putExtra("video_width", 1080)
                .putExtra("video_height", 1920);
        ReactVideoFullScreenActivity page = Robolectric.buildActivity(ReactVideoFullScreenActivity.class, intent).setup().get();
        RedPageVideoWidget widget = page.findViewById(R.id.videoWidget);
        assertEquals("http://127.0.0.1/v.mp4", widget.getVideoData().getVideoUrl());
        assertEquals(View.GONE, page.findViewById(R.id.screenChange).getVisibility());
        assertTrue(page.videoId == 7);
    }
}
