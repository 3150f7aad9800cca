/*
 * Opens LoginActivity from its login link and jumps its flow manager straight to the
 * SelectInterestTag page with a PageJumpAction. The page is then driven against a StandInServer.
 * The test checks the first tag, the disabled next button and its prompt, and picks the second
 * row. It waits until the manager's content view becomes FindUserView before inspecting the
 * requests the server received.
 */
package com.lorvodex.register.selectinterest;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.findfriends.FindUserView;
import app.loginflow.action.PageJumpAction;
import com.lorvodex.login.LoginActivity;
import com.lorvodex.login.R;
import standin.StandInServer;

/**
 * The interest step of the sign-in screen: it lists the stand-in's interest tags with the next button held until
 * the least number is picked; the next button sends the picked tags and the flow goes on to its next step.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectInterestTagViewTest {

    @Test
    public void thePickedInterestIsSentAndTheFlowGoesOn() throws Exception {
        StandInServer server = StandInServer.start();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://login_page"))).setup().get();
        screen.getManager().dispatchAction(new PageJumpAction("SelectInterestTag"));
        RecyclerView list = screen.findViewById(R.id.mListRecycleView);
        // The three tag rows arrive from the server after the page opens, so the test waits for
        // them before reading the list.
        waitFor(() -> list.getChildCount() == 3);
        TextView next = screen.findViewById(R.id.mNextStepTextView);
        assertEquals("Baking", ((TextView) list.getChildAt(0)).getText().toString());
        assertFalse(next.isEnabled());
        assertEquals("Pick at least 1", next.getText().toString());

        // Tapping the second row picks one tag, which meets the minimum of one, enables next and
        // changes its text to Next.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());
        assertEquals("Next", next.getText().toString());
        next.performClick();
        waitFor(() -> screen.getManager().getContentView() instanceof FindUserView);

        // The interests post must carry t2 but not t1, so only the picked tag is sent.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/interests")
                && r.contains("t2") && !r.contains("t1")));
        assertTrue(screen.getManager().getContentView() instanceof FindUserView);
    }
}
