/*
 * Builds a React context on a CatalystInstanceImpl that records JS calls, creates the first view
 * manager of VideoPackage and loads an MP4 served by StandInServer into its view. It then waits
 * for an onVideoLoad event and checks three things: the server got the file, onVideoLoadStart
 * carried the source URI, and onVideoLoad reported a duration of 34.
 */
package app.reactnative.video;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/**
 * The React video component (the video package's RCTVideo view): a source it is given is fetched from the stand-in,
 * and once playing it tells JavaScript that loading started and that the video loaded, with its length.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactVideoViewTest {

    @Test
    public void theViewPlaysItsSourceAndReportsToJavaScript() throws Exception {
        StandInServer server = StandInServer.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Fresco is process-wide and an earlier test in the same run may already have set it up,
        // so it is initialised only once.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(screen.getApplication());
        }
        ReactApplicationContext app = new ReactApplicationContext(screen.getApplication());
        CatalystInstanceImpl bridge = new CatalystInstanceImpl(Collections.emptyList());
        // Both contexts are bound to the same bridge, so every event the view emits lands in one
        // recorded list that event() can search.
        app.initializeWithInstance(bridge);
        ThemedReactContext context = new ThemedReactContext(app, screen);
        context.initializeWithInstance(bridge);
        // Only the first manager is used; the name check fails if the package ever lists another
        // manager first.
        ViewManager<?, ?> manager = new VideoPackage().createViewManagers(app).get(0);
        assertEquals("RCTVideo", manager.getName());
        ReactVideoView view = (ReactVideoView) manager.createView(context);
        screen.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));

        view.loadSource(server.baseUrl() + "media/n4.mp4", "mp4", true, false, Arguments.createMap());
        // Unpausing is what lets playback begin, and the load events waited for below follow from
        // it.
        view.setPausedModifier(false);
        waitFor(() -> event(bridge, "onVideoLoad") != null);
        assertTrue(server.received().toString(), server.received().contains("GET /media/n4.mp4"));
        WritableMap start = event(bridge, "onVideoLoadStart");
        assertEquals(server.baseUrl() + "media/n4.mp4", start.getMap("src").getString("uri"));
        // Compared within 0.01 so rounding in the reported length does not fail the test.
        assertEquals(34.0, event(bridge, "onVideoLoad").getDouble("duration"), 0.01);
    }

    /**
     * Scans the recorded JS calls in order and returns the payload of the first receiveEvent call
     * whose event name matches, or null if none has arrived yet; slots 1, 3 and 4 of each call
     * array hold the method name, event name and payload.
     */
    private static WritableMap event(CatalystInstanceImpl bridge, String name) {
        List<Object[]> calls = bridge.getJSCalls();
        for (Object[] call : calls) {
            if ("receiveEvent".equals(call[1]) && name.equals(call[3])) {
                return (WritableMap) call[4];
            }
        }
        return null;
    }
}
