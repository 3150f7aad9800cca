package com.lorvodex.matrix.v2.topic;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.matrix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import standin.StandInServer;

/**
 * The topic page as its deep link opens it: it loads the topic from the stand-in and shows its name on the header
 * card; the header's follow button follows the topic on the stand-in (the test unfollows it again after). Its plugin
 * area shows the stand-in's plugin blocks: the banner, the related topics, the tabbed related notes, the users who
 * post in the topic and the goods they sell. A
 * note card's heart likes the note on the stand-in (and a second tap unlikes it); the toolbar's share button opens the
 * topic's share sheet; a related topic opens that topic's page.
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

    @Test
    public void pluginAreaShowsTheStandInsBlocks() throws Exception {
        StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2")).putExtra("id", "p1");
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, link).setup().get();
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Starter jar"));
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), screen.findViewById(R.id.matrixTopicBannerImageView).isShown());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Who posts here", "Mao Xin", "Qiao Ran")));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Goods from this topic", "Starter jar")));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Related topics", "Tide pools")));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Notes of the week", "Hot", "Latest", "Harbour at six")));
    }

    @Test
    public void noteCardHeartLikesTheNoteAndAgainUnlikesIt() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2")).putExtra("id", "p1");
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.layout_like_num) != null);
        int before = server.received().size();

        screen.findViewById(R.id.layout_like_num).performClick();
        waitFor(() -> server.received().stream().skip(before).anyMatch(r -> r.startsWith("GET /api/sns/v1/note/like")));
        assertTrue(server.received().toString(), server.received().stream().skip(before)
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/note/like") && r.contains("discovery.n")));

        waitFor(() -> screen.findViewById(R.id.iv_like_num).isSelected());
        Thread.sleep(600); // the heart takes one tap per half second
        screen.findViewById(R.id.layout_like_num).performClick();
        waitFor(() -> server.received().stream().skip(before).anyMatch(r -> r.startsWith("GET /api/sns/v1/note/dislike")));
        assertTrue(server.received().toString(), server.received().stream().skip(before)
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/note/dislike")));
    }

    @Test
    public void toolbarShareOpensTheTopicsShareSheet() throws Exception {
        StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2")).putExtra("id", "p1");
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, link).setup().get();
        waitFor(() -> "Slow mornings".contentEquals(((TextView) screen.findViewById(R.id.topicToolBarTitle)).getText()));

        screen.findViewById(R.id.matrixTopicShareButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(screen.getString(R.string.sharesdk_topic_title_more),
                ((TextView) sheet.findViewById(R.id.shareTitle)).getText().toString());
        sheet.dismiss();
    }

    @Test
    public void relatedTopicOpensThatTopicsPage() throws Exception {
        StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2")).putExtra("id", "p1");
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.topicDescTextView) != null);
        TextView topic = screen.findViewById(R.id.topicDescTextView);
        assertEquals("Tide pools", topic.getText().toString());

        ((View) topic.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p2", opened.getStringExtra("id"));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
