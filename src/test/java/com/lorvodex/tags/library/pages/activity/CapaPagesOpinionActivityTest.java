package com.lorvodex.tags.library.pages.activity;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvodex.tags.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        Activity results = Robolectric.buildActivity(Activity.class).setup().get();
        CapaPagesOpinionActivity.Companion.start(results, "sourdough", "value_from_image");
        Intent started = shadowOf(results).getNextStartedActivity();
        CapaPagesOpinionActivity form = Robolectric.buildActivity(CapaPagesOpinionActivity.class, started).setup().get();
        assertEquals("sourdough", ((TextView) form.findViewById(R.id.opinionKeyText)).getText().toString());

        form.findViewById(R.id.opinionBrandLayout).performClick();
        assertTrue(form.findViewById(R.id.opinionBrandImage).isSelected());
        form.findViewById(R.id.opinionCommitText).performClick();
        waitFor(() -> form.isFinishing());
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v2/feedback/send") && r.contains("type=tag_search")
                        && r.contains("first_scene=3") && r.contains("content=sourdough")));
        assertTrue(form.isFinishing());
    }
}
