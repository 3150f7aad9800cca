/*
 * Drives RecoverActivity under Robolectric from its deep-link intent through the first recovery
 * step, against a StandInServer started for this test. It types an id, clicks submit, and waits
 * until the page container's first child is the profile page. It then checks both sides: the
 * server's recorded request lines include the start POST carrying the id, and the profile page
 * shows the name the server sent back.
 */
package com.lorvodex.recover;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.recover.ui.RecoverUserProfileView;
import standin.StandInServer;

/**
 * The recovery screen as its deep link opens it: a red id typed on the first page asks the stand-in for the
 * account, and the next page shows the account it found.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoverActivityTest {

    @Test
    public void aRedIdFindsTheAccountAndShowsIt() throws Exception {
        StandInServer server = StandInServer.start();
        // Fresco is set up once per process, so the guard skips the call when an earlier test has
        // already done it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://account_recovery"));
        RecoverActivity screen = Robolectric.buildActivity(RecoverActivity.class, link).setup().get();

        ((EditText) screen.findViewById(R.id.mRedIdEditText)).setText("100002");
        // The answer arrives asynchronously, so waitFor polls until the container's first child is
        // the profile page. Asserting straight after the click would still find the first page
        // there.
        screen.findViewById(R.id.mSubmitTextView).performClick();
        FrameLayout pages = screen.findViewById(R.id.mProcessContainer);
        waitFor(() -> (pages.getChildAt(0) instanceof RecoverUserProfileView));

        // The full list of recorded requests is the failure message, so a miss shows every line
        // the server saw.
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v2/account_recovery/start") && r.contains("red_id=100002")));
        assertTrue(pages.getChildAt(0) instanceof RecoverUserProfileView);
        assertEquals("Mao Xin", ((TextView) pages.getChildAt(0).findViewById(R.id.mNameTextView)).getText().toString());
    }
}
