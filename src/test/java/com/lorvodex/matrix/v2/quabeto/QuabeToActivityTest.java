/*
 * Robolectric tests for QuabeToActivity, the tag note feed, built from the intent Routers resolves
 * for a tag link. Every test reads cards by position 0 to 2, which only works because the tall
 * w400dp-h2400dp qualifier lets at least three cards be laid out as RecyclerView children at once.
 * Each test waits for that before touching anything. openTagFeed is the shared entry: it starts a
 * server, resolves the same link and waits for three cards. Clicks whose results are posted to the
 * main looper are followed by an idle() so that started intents, dialogs and sticker pages can be
 * read.
 */
package com.lorvodex.matrix.v2.quabeto;

import static com.lorvodex.matrix.Waits.waitFor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;
import com.lorvodex.tags.library.sticker.widget.CapaScaleView;
import com.lorvodex.matrix.v2.videofeed.commentdialog.VideoCommentListDialog;
import com.lorvodex.sharesdk.api.ShareOperateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.feed.operate.VideoFeedPageTest;
import app.network.retrofit.RetrofitManager;
import standin.StandInServer;

/**
 * The tag note feed, opened by its link: the tag's notes come from the stand-in as cards (the pinned video note
 * first, with its video mark), under the tag's title; a card's author opens their page, its comments open the
 * note's comment list; the pinned video card opens the video feed on its note, a tap on a note's image shows the
 * stickers the stand-in keeps for it, and a tap on a shown tag opens the tag's page. A card's follow of an author the
 * stand-in refuses (one the viewer blocked) leaves the card unfollowed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class QuabeToActivityTest {

    @Test
    public void showsTheTagsNotesAsCardsThatOpenTheAuthorAndTheComments() throws Exception {
        StandInServer server = StandInServer.start();
        // resolve only maps the link to an intent without starting anything; the assertions below
        // confirm it targets QuabeToActivity. The %20 in the title is decoded, and the bar shows
        // it as "Slow mornings".
        Intent intent = Routers.build("xhsdiscover://quabeto/note?tag_id=t1&title=Slow%20mornings&pin_note_ids=n2")
                .resolve(RuntimeEnvironment.getApplication());
        assertNotNull(intent);
        assertEquals(QuabeToActivity.class.getName(), intent.getComponent().getClassName());

        QuabeToActivity activity = Robolectric.buildActivity(QuabeToActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.quabeToRecyclerView);
        // At least three children, because the tests below index cards 0, 1 and 2.
        waitFor(() -> list.getChildCount() >= 3);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/quabeto/note") && r.contains("tag_id=t1")));
        // hasText walks the bar's whole view tree, so the title can sit in any descendant
        // TextView.
        assertTrue(hasText(activity.findViewById(R.id.trendTagBar), "Slow mornings"));

        // Card 0 is the pinned note named by pin_note_ids; a later test opens it as n2. It is the
        // only card here whose video mark is visible.
        View video = list.getChildAt(0);
        assertEquals("Harbour at six", text(video, R.id.feedCardTitle));
        assertEquals(View.VISIBLE, video.findViewById(R.id.feedCardVideoMark).getVisibility());
        View note = list.getChildAt(1);
        assertEquals("Sourdough, day three", text(note, R.id.feedCardTitle));
        assertEquals(View.GONE, note.findViewById(R.id.feedCardVideoMark).getVisibility());

        note.findViewById(R.id.feedCardNickname).performClick();
        shadowOf(getMainLooper()).idle();
        // Only the uid extra is checked, not which activity the nickname tap starts.
        Intent userPage = shadowOf(activity).getNextStartedActivity();
        assertEquals("u2", userPage.getStringExtra("uid"));

        note.findViewById(R.id.feedCardComments).performClick();
        shadowOf(getMainLooper()).idle();
        // Comments open as a dialog on this screen rather than as a started activity, so
        // ShadowDialog is what is read here.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VideoCommentListDialog);
    }

    @Test
    public void thePinnedVideoCardOpensTheVideoFeedOnItsNote() throws Exception {
        QuabeToActivity activity = openTagFeed();
        RecyclerView list = activity.findViewById(R.id.quabeToRecyclerView);

        list.getChildAt(0).findViewById(R.id.feedCardImage).performClick();
        shadowOf(getMainLooper()).idle();
        Intent videoFeed = shadowOf(activity).getNextStartedActivity();
        assertNotNull(videoFeed);
        assertEquals(VideoFeedActivity.class.getName(), videoFeed.getComponent().getClassName());
        // The video feed receives the pinned note's id in its "id" extra.
        assertEquals("n2", videoFeed.getStringExtra("id"));
    }

    @Test
    public void aTapOnANotesImageShowsItsStickers() throws Exception {
        QuabeToActivity activity = openTagFeed();
        RecyclerView list = activity.findViewById(R.id.quabeToRecyclerView);
        View note = list.getChildAt(1);
        CapaScaleView stickers = note.findViewById(R.id.photoFloatingStickerView);
        // No sticker pages exist before the tap, so the page seen afterwards was loaded because of
        // the tap.
        assertEquals(0, stickers.getCapaPages().size());

        note.findViewById(R.id.feedCardImage).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, stickers.getCapaPages().size());
        assertEquals("Bund Bakery Street", stickers.getRecentPagesView().getName());
    }

    @Test
    public void aTapOnATagOnANotesImageOpensTheTagsPage() throws Exception {
        QuabeToActivity activity = openTagFeed();
        // Card 2 is used because its sticker carries a tag named after the tag title.
        View note = ((RecyclerView) activity.findViewById(R.id.quabeToRecyclerView)).getChildAt(2);
        note.findViewById(R.id.feedCardImage).performClick();
        shadowOf(getMainLooper()).idle();
        CapaScaleView stickers = note.findViewById(R.id.photoFloatingStickerView);
        assertEquals("Slow mornings", stickers.getRecentPagesView().getName());

        // Reading the points as x,y pairs, the tap takes the midpoint of x at indices 0 and 2 and
        // of y at indices 1 and 7. For example, points (10,20),(110,20),(110,60),(10,60) put the
        // tap at (60,40).
        float[] tag = stickers.getCapaPages().get(0).getMPoints();
        // Reuses VideoFeedPageTest.tap to send the touch at those coordinates on the sticker view
        // itself.
        VideoFeedPageTest.tap(stickers, (tag[0] + tag[2]) / 2, (tag[1] + tag[7]) / 2);
        shadowOf(getMainLooper()).idle();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertNotNull(topic);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("p1", topic.getStringExtra("id"));
    }

    @Test
    public void anUnsuccessfulFollowOfABlockedAuthorLeavesTheCardUnfollowed() throws Exception {
        StandInServer server = StandInServer.start();
        // blockingFirst makes the block take effect before the feed opens; card 0's follow is then
        // aimed at u3.
        RetrofitManager.getService(ShareOperateService.class).block("u3").blockingFirst();
        QuabeToActivity activity = openTagFeed();
        RecyclerView list = activity.findViewById(R.id.quabeToRecyclerView);
        // Before the click, card 0 shows the unfollowed label matrix_feed_card_follow.
        assertEquals(activity.getString(R.string.matrix_feed_card_follow), text(list.getChildAt(0), R.id.feedCardFollow));

        list.getChildAt(0).findViewById(R.id.feedCardFollow).performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/follow") && r.contains("userids=u3")));
        // The stand-in refuses the follow of a blocked user; the card must not show a follow that did not happen.
        waitFor(() -> activity.getString(R.string.matrix_has_follow).equals(text(list.getChildAt(0), R.id.feedCardFollow)));
        assertEquals(activity.getString(R.string.matrix_feed_card_follow), text(list.getChildAt(0), R.id.feedCardFollow));
    }

    /** The tag note feed of t1 with n2 pinned, its first cards shown. */
    private static QuabeToActivity openTagFeed() throws Exception {
        StandInServer.start();
        Intent intent = Routers.build("xhsdiscover://quabeto/note?tag_id=t1&title=Slow%20mornings&pin_note_ids=n2")
                .resolve(RuntimeEnvironment.getApplication());
        // The intent is resolved the same way as in the first test, so each test sees the same
        // three leading cards.
        QuabeToActivity activity = Robolectric.buildActivity(QuabeToActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.quabeToRecyclerView);
        // The method returns only the activity; tests that inspect requests call
        // StandInServer.start() themselves before calling it.
        waitFor(() -> list.getChildCount() >= 3);
        return activity;
    }

    /**
     * If the id is missing, findViewById returns null and getText throws, so the test fails at
     * this lookup.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns true at the first TextView whose whole text equals the given
     * string. contentEquals compares characters only, so styled text still matches. A view that is
     * neither a TextView nor a ViewGroup yields false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
