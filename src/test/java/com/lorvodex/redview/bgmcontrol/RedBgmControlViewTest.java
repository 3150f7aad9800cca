/*
 * Drives RedBgmControlView through play, text-out, text-in and pause, checking the pill's
 * visibility and the musicPauseText title after each step. The two animations run on the main
 * looper, so each is followed by 400 ms of looper time before the title is read. The
 * updateMusicState calls are checked straight away, with no idle in between.
 */
package com.lorvodex.redview.bgmcontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.redview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The music pill of the shared widget kit: playing shows the title, pausing hides and clears it, and the title is
 * erased or revealed by its animations.
 */
@RunWith(RobolectricTestRunner.class)
public class RedBgmControlViewTest {

    @Test
    public void thePillFollowsThePlaybackState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedBgmControlView pill = new RedBgmControlView(activity);
        activity.setContentView(pill);
        TextView title = pill.findViewById(R.id.musicPauseText);

        pill.updateMusicState(true, true, "Morning song");
        assertEquals(View.VISIBLE, pill.getVisibility());
        assertEquals("Morning song", title.getText().toString());

        pill.animateTextOut("Morning song");
        // 400 ms of looper time lets the animation finish, after which the title text is empty,
        // not merely faded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("", title.getText().toString());

        // The reveal puts back the same string the previous step erased.
        pill.animateTextIn("Morning song");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Morning song", title.getText().toString());

        // Pausing sets the pill to GONE rather than INVISIBLE and clears the title in the same
        // call.
        pill.updateMusicState(false, false, "Morning song");
        assertEquals(View.GONE, pill.getVisibility());
        assertEquals("", title.getText().toString());
    }
}
