/*
 * Opens the feedback form the way a caller does. Companion.start runs on a plain host activity,
 * and the Intent it started is taken from the host's shadow and used to build the form. Each test
 * starts a StandInServer, sets the network capability with setOnline before any click, and reads
 * the server's request log afterwards. The first test checks the fields of the feedback POST. The
 * second checks that an offline commit shows the failure toast and sends nothing, and that the
 * same form sends once when it is back online.
 */
package com.lorvodex.tags.library.pages.activity;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import com.lorvodex.tags.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The tag-search feedback form, opened through Companion.start as the search results open it: the brand
 * choice goes to the stand-in with the search key, and the form closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CapaPagesOpinionActivityTest {

    @Test
    public void brandFeedbackReachesTheServerWithTheSearchKey() throws Exception {
        StandInServer server = StandInServer.start();
        setOnline(true);
        Activity results = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are the search key and the source type; the key is what the form shows in
        // opinionKeyText and later sends as content.
        CapaPagesOpinionActivity.Companion.start(results, "sourdough", "value_from_image");
        Intent started = shadowOf(results).getNextStartedActivity();
        CapaPagesOpinionActivity form = Robolectric.buildActivity(CapaPagesOpinionActivity.class, started).setup().get();
        assertEquals("sourdough", ((TextView) form.findViewById(R.id.opinionKeyText)).getText().toString());

        // Tapping the brand row selects it, which shows in its image's selected state; the commit
        // below sends that choice.
        form.findViewById(R.id.opinionBrandLayout).performClick();
        assertTrue(form.findViewById(R.id.opinionBrandImage).isSelected());
        form.findViewById(R.id.opinionCommitText).performClick();
        // The form finishes only after its send, so the test waits for finishing before it reads
        // the log.
        waitFor(() -> form.isFinishing());
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v2/feedback/send") && r.contains("type=tag_search")
                        && r.contains("first_scene=3") && r.contains("content=sourdough")));
        assertTrue(form.isFinishing());
    }

    @Test
    public void offlineTheCommitSendsNothingAndTheFormStaysOpen() throws Exception {
        StandInServer server = StandInServer.start();
        setOnline(false);
        Activity results = Robolectric.buildActivity(Activity.class).setup().get();
        CapaPagesOpinionActivity.Companion.start(results, "sourdough", "value_from_image");
        CapaPagesOpinionActivity form = Robolectric.buildActivity(CapaPagesOpinionActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        // The count of requests logged so far marks where this test's own sends begin.
        int sent = server.received().size();

        form.findViewById(R.id.opinionBrandLayout).performClick();
        form.findViewById(R.id.opinionCommitText).performClick();
        // Without the internet capability, the commit shows the failure string as a toast and
        // leaves the form open.
        assertEquals(form.getString(R.string.tags_page_opinion_commit_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Back online, the commit goes out once and closes the form.
        setOnline(true);
        form.findViewById(R.id.opinionCommitText).performClick();
        waitFor(() -> form.isFinishing());
        // Only feedback POSTs after the mark are counted. A count of 1 shows that the offline tap
        // sent nothing and the online tap sent once.
        assertEquals(1, server.received().subList(sent, server.received().size()).stream()
                .filter(r -> r.startsWith("POST /api/sns/v2/feedback/send")).count());
    }

    /** The device's network has the internet capability, which the form asks for before it sends, or lacks it. */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each call makes a fresh capability set, so going offline drops the internet capability
        // instead of keeping one from an earlier call.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // The capabilities are attached to the active network, the one whose capabilities are set
        // for the form's check.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }
}
