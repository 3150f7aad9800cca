/*
 * Opens the interest half window the way a caller does: it calls HalfWindowActivity.launch from a
 * host activity and captures the intent it started. Building the activity from that intent means
 * the switch-driven choice of screen is tested too. A StandInServer answers the network calls. The
 * half_window_v2 flag in the FeatureSwitch store is written before launch to select the variant.
 */
package com.lorvodex.register.halfwindow;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.matrix.config.FeatureSwitch;
import app.storage.KeyValueStore;
import com.lorvodex.login.R;
import standin.StandInServer;

/**
 * The interest half window as HalfWindowActivity.launch opens it: the plain screen, or the linker-built one
 * (HalfWindowBuilder) when the half_window_v2 switch is on. A picked interest closes it with RESULT_OK; its close
 * control closes it as skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class HalfWindowActivityTest {

    /**
     * Calls launch with 0 and 1 and returns the intent it started for a result. Robolectric
     * records that intent without starting it, so each test builds the target activity itself.
     */
    private static Intent launchFrom(Activity host) {
        HalfWindowActivity.Companion.launch(host, 0, 1);
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aPickedInterestClosesTheWindowWithOk() throws Exception {
        StandInServer server = StandInServer.start();
        // The flag is written before launch because the started intent names a different activity
        // depending on it.
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("half_window_v2", false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = launchFrom(host);
        assertEquals(HalfWindowActivity.class.getName(), intent.getComponent().getClassName());
        HalfWindowActivity window = Robolectric.buildActivity(HalfWindowActivity.class, intent).setup().get();
        RecyclerView list = window.findViewById(R.id.mListRecycleView);
        waitFor(() -> list.getChildCount() > 1);
        // Counts the interest posts received so far, so the later check proves that the pick sent
        // a new one.
        long posts = server.received().stream().filter(r -> r.startsWith("POST /api/sns/v1/user/interests")).count();

        // Picks the last row, which must enable the next button.
        list.getChildAt(list.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView next = window.findViewById(R.id.mNextStepTextView);
        assertTrue(next.isEnabled());
        next.performClick();
        waitFor(window::isFinishing);

        assertTrue(server.received().stream().filter(r -> r.startsWith("POST /api/sns/v1/user/interests"))
                .count() > posts);
        assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());
    }

    @Test
    public void theSwitchOpensTheLinkerBuiltWindowWhoseCloseSkips() throws Exception {
        StandInServer.start();
        // The try/finally sets the flag back to false so it is not left on after this test.
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("half_window_v2", true);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            Intent intent = launchFrom(host);
            assertEquals(HalfWindowActivityV2.class.getName(), intent.getComponent().getClassName());
            HalfWindowActivityV2 window = Robolectric.buildActivity(HalfWindowActivityV2.class, intent).setup().get();
            RecyclerView list = window.findViewById(R.id.mListRecycleView);
            waitFor(() -> list.getChildCount() > 1);

            // Closing with the cancel view must finish the window without RESULT_OK.
            window.findViewById(R.id.mCancelImageView).performClick();
            waitFor(window::isFinishing);
            assertNotEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());
        } finally {
            KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("half_window_v2", false);
        }
    }
}
