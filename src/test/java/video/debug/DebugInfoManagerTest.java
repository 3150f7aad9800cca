package video.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.redplayer.lib.R;
import com.lorvodex.redplayer.model.RedVideoData;
import com.lorvodex.redplayer.widget.RedFeedVideoWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.player.util.PlayerDebug;
import standin.StandInServer;

/**
 * The video debug panel: with player debugging on, a playing widget shows its panel; its button opens the text,
 * which asks the stand-in for the note's debug info and shows it under the player's state and the URL it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugInfoManagerTest {

    @After
    public void debuggingOff() {
        PlayerDebug.INSTANCE.setDebugEnabled(false);
    }

    @Test
    public void aPlayingWidgetShowsTheNotesDebugInfo() throws Exception {
        StandInServer server = StandInServer.start();
        PlayerDebug.INSTANCE.setDebugEnabled(true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(screen.getApplication());
        }
        RedFeedVideoWidget widget = new RedFeedVideoWidget(screen, null);
        screen.setContentView(widget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RedVideoData data = new RedVideoData();
        data.setNoteId("n4");
        data.setVideoUrl(server.baseUrl() + "media/n4.mp4");
        widget.bindVideoData(data);
        widget.play();

        View panel = widget.findViewById(R.id.debugLayout);
        for (int i = 0; i < 500 && panel.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        TextView debugText = widget.findViewById(R.id.debugText);
        assertEquals(View.GONE, debugText.getVisibility());
        widget.findViewById(R.id.debugBtn).performClick();
        for (int i = 0; i < 300 && !debugText.getText().toString().contains("n4 by u3"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(server.received().toString(), server.received().contains("GET /api/sns/v1/note/debug/n4"));
        String shown = debugText.getText().toString();
        assertTrue(shown, shown.contains("video note n4 by u3"));
        assertTrue(shown, shown.contains("playingVideoUrl：" + data.getVideoUrl()));
    }
}
