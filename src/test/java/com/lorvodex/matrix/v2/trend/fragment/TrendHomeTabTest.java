package com.lorvodex.matrix.v2.trend.fragment;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.home.HomeActivity;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.trend.TrendView;
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;
import com.lorvodex.matrix.v2.trend.entities.TagCard;
import com.lorvodex.matrix.v2.trend.entities.TrendBanners;
import com.lorvodex.matrix.v2.trend.entities.UserCard;
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard;
import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.follow.FollowView;
import com.lorvodex.redplayer.v2.RedVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.player.visibility.VisibilityPlaybackController;
import app.utils.rx.ViewClicks;
import app.video.state.RedVideoViewKt;
import standin.StandInServer;

/**
 * The launcher's trend tab: TrendFragment fills the trend list from the stand-in (banners, hot words, then the tag,
 * user and live cards), and the follow button of a user card follows its user on the back end and turns to
 * "Following". A hot word opens its topic's page; once the list rests on the tag video card, its inline video plays.
 * A later launch, which shows the saved page first, still loads the next page at the list's end.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendHomeTabTest {

    @Test
    public void theTrendTabShowsTheCardsAndAFollowReachesTheBackEnd() throws Exception {
        StandInServer server = StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TrendView page = findAll(home.findViewById(R.id.home_content), TrendView.class).get(0);
        RecyclerView list = page.findViewById(R.id.trendContentRV);
        awaitUntil(() -> list.getAdapter().getItemCount() >= 5);
        List<?> items = ((com.lorvodex.redview.multiadapter.MultiTypeAdapter) list.getAdapter()).getItems();
        assertTrue(items.get(0) instanceof TrendBanners);
        assertTrue(items.get(1) instanceof HotWordCard);
        assertTrue(items.get(2) instanceof TagCard);
        assertTrue(items.get(3) instanceof UserCard);
        assertTrue(items.get(4) instanceof LiveTagCard);
        assertEquals("Hot right now", ((TextView) list.findViewById(R.id.hotTopicTitle)).getText().toString());

        list.scrollToPosition(3);
        awaitUntil(() -> !findAll(list, FollowView.class).isEmpty());
        long followsBefore = follows(server);
        tapFollowAndAwait(list, "Following");
        assertEquals(followsBefore + 1, follows(server));
    }

    @Test
    public void aHotWordOpensItsTopicPage() throws Exception {
        StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = findAll(home.findViewById(R.id.home_content), TrendView.class).get(0)
                .findViewById(R.id.trendContentRV);
        awaitUntil(() -> list.findViewById(R.id.topicTitle) != null);
        TextView word = list.findViewById(R.id.topicTitle);
        assertEquals("Sourdough", word.getText().toString());

        ((View) word.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p1", opened.getStringExtra("id"));
    }

    @Test
    public void theInlineVideoInViewPlaysOnceTheListRests() throws Exception {
        StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = findAll(home.findViewById(R.id.home_content), TrendView.class).get(0)
                .findViewById(R.id.trendContentRV);
        scrollToTheNextPage(list);
        // The tag video card (t2) comes sixth, on the second page; the list is scrolled to it and comes to rest.
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(5, 0);
        waitFor(() -> list.getLayoutManager().findViewByPosition(5) != null);
        list.smoothScrollBy(0, 1);
        awaitUntil(() -> findAll(list, RedVideoView.class).stream().anyMatch(video ->
                VisibilityPlaybackController.Companion.isMostlyVisible(video) && RedVideoViewKt.isPlaying(video)));
    }

    @Test
    public void aLaunchOnTheSavedPageStillLoadsTheNextPage() throws Exception {
        StandInServer.start();
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        File saved = new File(first.get().getFilesDir(), "cache/trend_data");
        waitFor(saved::exists);
        first.pause().stop().destroy();

        // The next launch shows the saved page, then the fresh first page, and pages on after it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = findAll(home.findViewById(R.id.home_content), TrendView.class).get(0)
                .findViewById(R.id.trendContentRV);
        scrollToTheNextPage(list);
    }

    /**
     * Waits for the first page, then, as a user does, scrolls to the end again until the next page comes (a scroll
     * while a page loads asks none).
     */
    private static void scrollToTheNextPage(RecyclerView list) throws Exception {
        awaitUntil(() -> list.getAdapter().getItemCount() >= 6);
        awaitUntil(() -> {
            list.scrollBy(0, -100);
            list.scrollBy(0, 3000);
            return list.getAdapter().getItemCount() >= 7;
        });
    }

    /** Taps after the button's click throttle has passed since the last tap. */
    private static void tapFollowAndAwait(RecyclerView list, String text) throws InterruptedException {
        Thread.sleep(ViewClicks.DEFAULT_THROTTLE_MILLIS + 100);
        findAll(list, FollowView.class).get(0).performClick();
        awaitUntil(() -> text.contentEquals(findAll(list, FollowView.class).get(0).getText()));
    }

    private static long follows(StandInServer server) {
        return server.received().stream().filter(r -> r.startsWith("POST /api/sns/v1/user/follow")
                && r.contains("userids=u2")).count();
    }

    private interface Condition {
        boolean holds();
    }

    private static void awaitUntil(Condition condition) throws InterruptedException {
        waitFor(() -> condition.holds());
        assertTrue(condition.holds());
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
