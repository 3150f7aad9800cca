package app.input;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.lorvodex.tags.library.pages.activity.CapaPagesOpinionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tag pages' status bar: a tag page that asked for a dark bar gets, on window focus, a black full-screen
 * status bar (no notch under Robolectric, so the plain path runs).
 */
@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

    @Test
    public void aDarkTagPageGetsABlackFullScreenStatusBarOnFocus() {
        CapaPagesOpinionActivity page = Robolectric.buildActivity(CapaPagesOpinionActivity.class).setup().get();
        page.onWindowFocusChanged(true);
        Window window = page.getWindow();
        assertEquals(Color.BLACK, window.getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                window.getDecorView().getSystemUiVisibility());
    }
}
