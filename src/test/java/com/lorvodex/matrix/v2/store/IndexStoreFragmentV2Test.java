/*
 * Robolectric tests for the Store tab of HomeActivity, plus two tests that drive banner binders
 * directly. The tab tests start a server, build HomeActivity, select TAB_STORE and wait on
 * asynchronously filled views: the category tabs, the banner list and the first page of the
 * ViewPager. Route checks read ShadowLog, which is cleared just before the tap, for a line ending
 * in the expected link. The unqualified waitFor calls resolve to the private helper at the end,
 * which asserts the condition once more after Waits.waitFor returns.
 */
package com.lorvodex.matrix.v2.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.matrix.Waits;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.home.HomeActivity;
import com.lorvodex.matrix.v2.store.entities.feeds.ItemData;
import com.lorvodex.matrix.v2.store.itembinder.OneColumnLiveItemBinderV2;
import com.lorvodex.matrix.v2.store.storedialog.StoreDialog;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.lorvodex.widgets.XYTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import app.banner.binder.PrettyBrandBinder;
import app.feed.banner.FeedBannerData;
import app.feed.banner.FeedBannerItems;
import app.feed.banner.LiveItem;
import app.feed.banner.StoreBannerItem;
import standin.StandInServer;

/**
 * The home's Store tab: the store page loads the back end's index into its banner blocks and category tabs,
 * and the first category's page loads that category's goods feed; while the store is shown its popup comes up, once a
 * user, and on a later visit the store's bubble shows instead. A goods card's tap routes the goods' link.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexStoreFragmentV2Test {

    @Test
    public void storeTabShowsTheIndexBannersCategoryTabsTheFirstCategoryFeedAndThePopup() throws Exception {
        StandInServer server = StandInServer.start();
        // A user is logged in with the fetched info before the home is built, and logged out at
        // the end of this test.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(HomeActivity.TAB_STORE).select();

        XYTabLayout categories = home.findViewById(R.id.xyTabLayout);
        RecyclerView banners = home.findViewById(R.id.indexStoreRecyclerView);
        // One condition covers both loads: two category tabs and two banner blocks.
        waitFor(() -> categories.getTabCount() == 2 && banners.getAdapter().getItemCount() == 2);
        assertEquals("For you", String.valueOf(categories.getTabAt(0).getText()));
        assertEquals("Kitchen", String.valueOf(categories.getTabAt(1).getText()));
        assertTrue(((StoreBannerItem) ((com.lorvodex.redview.multiadapter.MultiTypeAdapter) banners.getAdapter())
                .getItems().get(0)).getId().equals("b1"));

        ViewPager pager = home.findViewById(R.id.storeViewPager);
        // Page 0 of the pager is a RecyclerView whose adapter may be attached later than the
        // child, so the null check comes before the item count.
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getAdapter() != null
                && ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount() > 0);
        List<?> feed = ((com.lorvodex.redview.multiadapter.MultiTypeAdapter) ((RecyclerView) pager.getChildAt(0))
                .getAdapter()).getItems();
        // The feed can mix item types; the first ItemData is the goods g1, and get() throws if
        // there is none.
        assertEquals("g1", ((ItemData) feed.stream().filter(ItemData.class::isInstance).findFirst().get()).getId());
        assertTrue(server.received().toString(), server.received().contains("GET /api/store/v1/index"));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/store/v2/homefeed") && r.contains("category_id=categoryforall")));

        // The popup comes up asynchronously after the store is shown, so it is awaited rather than
        // read at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StoreDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AccountManager.logout(null);
    }

    @Test
    public void aVisitWithNoPopupShowsTheStoresBubble() throws Exception {
        StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        tabs.getTabAt(HomeActivity.TAB_STORE).select();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StoreDialog);
        TextView bubble = home.findViewById(R.id.home_store_bubble);
        assertEquals(View.GONE, bubble.getVisibility());

        tabs.getTabAt(HomeActivity.TAB_TREND).select();
        tabs.getTabAt(HomeActivity.TAB_STORE).select();
        waitFor(() -> bubble.getVisibility() == View.VISIBLE);
        assertEquals("New deals in the store", bubble.getText().toString());
    }

    /**
     * A fast swipe up on the store's app bar (on its category tabs) flings it on after the finger lifts; a touch on the page below, before the
     * bar's next frame, stops it where it was let go.
     */
    @Test
    public void aTouchBelowTheFlingingAppBarStopsIt() throws Exception {
        StandInServer.start();
        // visible() attaches the window, so views get real sizes and window positions for
        // getLocationInWindow and touch dispatch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(HomeActivity.TAB_STORE).select();
        AppBarLayout bar = home.findViewById(R.id.appBarLayout);
        ViewPager pager = home.findViewById(R.id.storeViewPager);
        // The bar must be able to collapse by more than 100 px, which is more than the 45 px drag
        // below.
        waitFor(() -> bar.getTotalScrollRange() > 100 && pager.getChildCount() > 0);
        View page = home.getWindow().getDecorView();
        View categories = home.findViewById(R.id.xyTabLayout);
        // Window coordinates, because the events go to the decor view, whose origin is the
        // window's.
        int[] at = new int[2];
        categories.getLocationInWindow(at);
        float x = at[0] + categories.getWidth() / 2f;
        float y = at[1] + categories.getHeight() / 2f;

        // A down event, then three moves 15 px higher each spaced 16 ms apart, then an up event.
        // With y=500 the moves go to 485, 470 and 455, and the up is at 455. The spacing gives the
        // events distinct times, so the gesture has a velocity.
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            SystemClock.sleep(16);
            page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - 15 * i, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 45, 0));
        // The top at release; a negative value means the bar had already scrolled up when the
        // finger lifted.
        int released = bar.getTop();

        int[] below = new int[2];
        pager.getLocationInWindow(below);
        // The tap lands 40 px below the pager's top at the same x, on the page under the bar.
        tap(page, x, below[1] + 40);
        // Advancing the main looper by a second lets any fling run its frames; the top must still
        // equal the released value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(released < 0);
        assertEquals(released, bar.getTop());
    }

    /**
     * Down and up share the same time and point, so the touch carries no movement or duration.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The goods page is one this code doesn't hold: the router is asked for the goods' own link. */
    @Test
    public void aGoodsCardTapRoutesItsLink() throws Exception {
        StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(HomeActivity.TAB_STORE).select();
        ViewPager pager = home.findViewById(R.id.storeViewPager);
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getAdapter() != null
                && ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount() > 0);
        RecyclerView feed = (RecyclerView) pager.getChildAt(0);
        // Position of the first ItemData among the feed's items, used because other item types may
        // come before it.
        int goods = ((com.lorvodex.redview.multiadapter.MultiTypeAdapter) feed.getAdapter()).getItems()
                .indexOf(((com.lorvodex.redview.multiadapter.MultiTypeAdapter) feed.getAdapter()).getItems().stream()
                        .filter(ItemData.class::isInstance).findFirst().get());
        feed.scrollToPosition(goods);
        // Off-screen positions have no view holder, so the test scrolls and waits until the holder
        // exists.
        waitFor(() -> feed.findViewHolderForAdapterPosition(goods) != null);
        // Cleared so that only log lines written after the tap are searched.
        ShadowLog.clear();

        feed.findViewHolderForAdapterPosition(goods).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("xhsdiscover://goods_detail/g1")));
    }

    /** The stand-in's "one-column-multi" block: its two entries share the row, titled, and a tap routes the entry's link. */
    @Test
    public void theMultiColumnRowShowsItsEntriesAndATapRoutesTheEntrysLink() throws Exception {
        StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(HomeActivity.TAB_STORE).select();
        RecyclerView banners = home.findViewById(R.id.indexStoreRecyclerView);
        // Banner position 1 is the multi-column block; its itemView is itself a RecyclerView, and
        // the wait holds until both entries are its children.
        waitFor(() -> banners.findViewHolderForAdapterPosition(1) != null
                && ((RecyclerView) banners.findViewHolderForAdapterPosition(1).itemView).getChildCount() == 2);
        RecyclerView row = (RecyclerView) banners.findViewHolderForAdapterPosition(1).itemView;
        String[] titles = {"Jars", "Knives"};
        for (int i = 0; i < 2; i++) {
            View entry = row.getChildAt(i);
            // Nonzero widths show that both the entry and its image were given room in the row.
            assertTrue(entry.getWidth() > 0 && entry.findViewById(R.id.multiColumnInnerImage).getWidth() > 0);
            assertEquals(titles[i], ((TextView) entry.findViewById(R.id.multiColumnInnerTitle)).getText().toString());
        }
        ShadowLog.clear();

        row.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("xhsdiscover://store/jars")));
    }

    /** A two-column brand block whose left brand has one product binds both brands, the left one without pictures. */
    @Test
    public void aBrandBlockWithOneProductOnItsLeftStillBindsBothBrands() {
        Context app = RuntimeEnvironment.getApplication();
        // Guarded so that whichever binder test runs first initializes Fresco and the other skips
        // it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        // A RecyclerView with a layout manager gives onCreateViewHolder a real parent to inflate
        // into.
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        PrettyBrandBinder binder = new PrettyBrandBinder();
        KotlinViewHolder holder = binder.onCreateViewHolder(LayoutInflater.from(app), parent);
        StoreBannerItem block = new StoreBannerItem();
        // The left brand gets one product item and the right brand gets none.
        FeedBannerData left = new FeedBannerData();
        left.setTitle("Jars & co");
        FeedBannerItems product = new FeedBannerItems();
        product.setImage("/media/b2-1.png");
        left.getItems().add(product);
        FeedBannerData right = new FeedBannerData();
        right.setTitle("Knife works");
        block.getData().add(left);
        block.getData().add(right);

        binder.onBindViewHolder(holder, block);

        assertEquals("Jars & co", ((TextView) holder.itemView.findViewById(R.id.selfBrandName)).getText().toString());
        // With a single product, the left brand's picture container gets no children even though
        // its name is bound.
        assertEquals(0, ((LinearLayout) holder.itemView.findViewById(R.id.selfBrandContainer)).getChildCount());
        assertEquals("Knife works", ((TextView) holder.itemView.findViewById(R.id.prettyBrandName)).getText().toString());
    }

    /** Two live cards in one feed each show their own live rooms. */
    @Test
    public void twoLiveCardsEachShowTheirOwnRooms() {
        Context app = RuntimeEnvironment.getApplication();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        OneColumnLiveItemBinderV2 binder = new OneColumnLiveItemBinderV2();
        // One binder instance creates and binds both holders, so the checks show that binding the
        // second leaves the first holder's items in place.
        KotlinViewHolder first = binder.onCreateViewHolder(LayoutInflater.from(app), parent);
        KotlinViewHolder second = binder.onCreateViewHolder(LayoutInflater.from(app), parent);

        binder.onBindViewHolder(first, liveCard("Morning bakes"));
        binder.onBindViewHolder(second, liveCard("Bike repairs"));

        List<?> firstRooms = ((MultiTypeAdapter) ((RecyclerView) first.itemView.findViewById(R.id.liveRecyclerView)).getAdapter()).getItems();
        List<?> secondRooms = ((MultiTypeAdapter) ((RecyclerView) second.itemView.findViewById(R.id.liveRecyclerView)).getAdapter()).getItems();
        assertEquals("Morning bakes", ((LiveItem) firstRooms.get(0)).getTitle());
        assertEquals(2, firstRooms.size());
        assertEquals("Bike repairs", ((LiveItem) secondRooms.get(0)).getTitle());
    }

    /**
     * Builds a block whose id and single LiveItem title are both the room string, under a
     * FeedBannerData titled "Live now". The LiveItem's other arguments are fixed and not asserted.
     */
    private static StoreBannerItem liveCard(String room) {
        StoreBannerItem card = new StoreBannerItem();
        card.setId(room);
        FeedBannerData data = new FeedBannerData();
        data.setTitle("Live now");
        data.getLiveItems().add(new LiveItem(room, "/media/live.png", "xhsdiscover://live", "", "", 1, "", "", "", ""));
        card.getData().add(data);
        return card;
    }

    /**
     * Declared here, so the unqualified waitFor calls in this class use this method rather than
     * Waits.waitFor directly.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Waits.waitFor(condition);
        // Rechecking after the wait makes the test fail here if the wait returned with the
        // condition still false.
        assertTrue(condition.getAsBoolean());
    }
}
