package com.lorvodex.matrix.v2.topic;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.lorvodex.matrix.v2.topic.notelist.TopicNoteView;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import com.lorvodex.matrix.TrackedEvents;
import com.lorvodex.pages.Pages;

import proto.data.tracker.model.ProtoEnvelope;
import standin.StandInServer;
import tracker.model.ActionType;

/**
 * The topic page as its deep link opens it: it loads the topic from the stand-in and shows its name on the header
 * card; the header's follow button follows the topic on the stand-in (the test unfollows it again after). Its plugin
 * area shows the stand-in's plugin blocks: the banner, the related topics, the tabbed related notes, the users who
 * post in the topic, the goods they sell and the topic's places. The note list ends with its "No more" row once a
 * page brings no notes; the join button leads to the note editor. A
 * note card's heart likes the note on the stand-in (and a second tap unlikes it); the toolbar's share button opens the
 * topic's share sheet; a related topic opens that topic's page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    @Test
    public void linkOpensTheTopicAndItsFollowButtonFollowsIt() throws Exception {
        StandInServer server = StandInServer.start();
        // The link as the system delivers it: the topic's id only in the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2?id=p1"));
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
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Places in this topic", "Bund Bakery Street", "East pier")));
    }

    @Test
    public void noteCardHeartLikesTheNoteAndAgainUnlikesIt() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2")).putExtra("id", "p1");
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.layout_like_num) != null);
        // One card's heart throughout: the hot and the latest tabs both show the note.
        View heart = screen.findViewById(R.id.layout_like_num);
        View icon = heart.findViewById(R.id.iv_like_num);
        int before = server.received().size();

        heart.performClick();
        waitFor(() -> server.received().stream().skip(before).anyMatch(r -> r.startsWith("GET /api/sns/v1/note/like")));
        assertTrue(server.received().toString(), server.received().stream().skip(before)
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/note/like") && r.contains("discovery.n")));

        waitFor(icon::isSelected);
        assertTrue("the heart shows the like", icon.isSelected());
        Thread.sleep(600); // the heart takes one tap per half second
        heart.performClick();
        waitFor(() -> server.received().stream().skip(before).anyMatch(r -> r.startsWith("GET /api/sns/v1/note/dislike")));
        assertTrue(server.received().toString(), server.received().stream().skip(before)
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/note/dislike")));
        waitFor(() -> !icon.isSelected());
        assertFalse("the heart shows the unlike", icon.isSelected());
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

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void theNoteListEndsWithItsFooterOnceAPageBringsNoNotes() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2")).putExtra("id", "p1");
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, link).setup().get();
        waitFor(() -> screen.findViewById(R.id.layout_like_num) != null);
        TopicNoteView notes = (TopicNoteView) findParent(screen.findViewById(R.id.layout_like_num), TopicNoteView.class);

        // On this short screen the two notes overflow the list, so scrolling it reaches the end and loads page 2.
        notes.scrollBy(0, 400);
        waitFor(() -> notes.getAdapter().getItemCount() == 3);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v4/page/p1/notes") && r.contains("page=2")));
        notes.scrollToPosition(2);
        waitFor(() -> texts(notes).contains(screen.getString(R.string.matrix_load_more_no_more)));
        assertTrue(texts(notes).toString(), texts(notes).contains(screen.getString(R.string.matrix_load_more_no_more)));
    }

    /** The note editor is a page this code doesn't hold: the tap sends its goto-page point and asks for its link. */
    @Test
    public void theJoinButtonLeadsToTheNoteEditor() throws Exception {
        StandInServer.start();
        TrackedEvents tracked = TrackedEvents.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2")).putExtra("id", "p1");
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, link).setup().get();
        waitFor(() -> "Post about Slow mornings".contentEquals(((TextView) screen.findViewById(R.id.topicJoinTextView)).getText()));
        ShadowLog.clear();

        screen.findViewById(R.id.matrixTopicJoinBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith(Pages.CAPA_NOTE_POST)));
        boolean gotoPage = false;
        for (ProtoEnvelope envelope = tracked.envelopes.poll(5, TimeUnit.SECONDS); envelope != null && !gotoPage;
                envelope = tracked.envelopes.poll(1, TimeUnit.SECONDS)) {
            gotoPage = envelope.getEvent().getAction() == ActionType.goto_page;
        }
        assertTrue(gotoPage);
    }

    private static View findParent(View view, Class<?> type) {
        return type.isInstance(view) ? view : findParent((View) view.getParent(), type);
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
