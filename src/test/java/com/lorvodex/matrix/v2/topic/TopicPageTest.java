package com.lorvodex.matrix.v2.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.lorvodex.matrix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import standin.StandInServer;

/**
 * The topic page as its deep link opens it: it loads the topic from the stand-in and shows its name on the header
 * card; the header's follow button follows the topic on the stand-in (the test unfollows it again after).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    @Test
    public void linkOpensTheTopicAndItsFollowButtonFollowsIt() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2")).putExtra("id", "p1");
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, link).setup().get();
        waitFor(() -> "Slow mornings".contentEquals(((TextView) screen.findViewById(R.id.topicHeaderName)).getText()));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v2/page/topic") && r.contains("page_id=p1")));
        assertEquals("Slow mornings", ((TextView) screen.findViewById(R.id.topicHeaderName)).getText().toString());

        screen.findViewById(R.id.topicHeaderFollowButton).performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/page/follow")));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/page/follow") && r.contains("p1")));
        new TopicRepo().unfollowTopic("p1").blockingFirst();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
