/*
 * Exercises shared helpers the app's jobs depend on, each test driving one helper under
 * Robolectric and asserting its visible effect. The tests cover which thread work lands on, when a
 * server error becomes a toast, view visibility and click throttling, how text is measured and
 * shortened, when foreground and background changes reach listeners, how tab and event listeners
 * are called and released, and how a dialog attaches its screen. Tests that go through the main
 * thread idle its looper before asserting, and the app-state test removes its global listener so
 * later tests do not hear it.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.matrix.v2.base.MatrixDialog;
import com.lorvodex.skynet.utils.ServerError;
import com.lorvodex.matrix.home.HomeActivity;
import com.lorvodex.utils.XYUtilsCenter;
import com.lorvodex.widgets.XYTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.utils.common.PriceFormatter;
import app.framework.BaseLinker;
import app.feed.text.TextEllipsizer;
import app.profile.relation.ServerErrorToastConsumer;
import app.update.dispatch.RequestDispatcher;
import app.utils.async.SchedulerProvider;
import app.utils.view.ViewUtils2;
import base.async.executor.task.BaseTask;
import comm.event.ServiceRegistry;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.ranges.IntRange;
import share.callback.ShareCallback;
import share.callback.ShareEventListener;

/** The rules the shared helpers (names L to Z) carry that the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    /**
     * Records which thread ran it as "name@thread" and counts down the shared latch, so the test
     * can wait for every task and then check where and in what order each ran.
     */
    private static final class RecordingTask extends BaseTask {
        /**
         * Filled from worker threads, so the caller passes a synchronized list.
         */
        final List<String> threads;
        final CountDownLatch done;

        RecordingTask(String name, List<String> threads, CountDownLatch done) {
            super(name);
            this.threads = threads;
            this.done = done;
        }

        @Override
        public void execute() {
            threads.add(getName() + "@" + Thread.currentThread().getName());
            done.countDown();
        }
    }

    @Test
    public void workRunsOffTheMainThreadOnTheThreadItsSchedulerNames() throws Exception {
        List<String> threads = Collections.synchronizedList(new ArrayList<String>());
        CountDownLatch done = new CountDownLatch(3);
        // Three tasks share one latch of three: one goes through the update dispatcher and two
        // through the named "tags" queue.
        RequestDispatcher.INSTANCE.dispatchRequest(new RecordingTask("update", threads, done));
        SchedulerProvider.submit("tags", new RecordingTask("first", threads, done));
        SchedulerProvider.submit("tags", new RecordingTask("second", threads, done));
        // Bounded wait; false here means some task did not run within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));

        List<String> tags = new ArrayList<>();
        for (String t : threads) {
            // The update task must land on an io-pool thread; every other entry is a tags task,
            // kept in the order it was recorded.
            if (t.startsWith("update@")) {
                assertTrue(t, t.startsWith("update@xy-io-"));
            } else {
                tags.add(t);
            }
        }
        // A named queue runs its tasks one after another, in order, on its own thread.
        assertEquals(2, tags.size());
        assertTrue(tags.get(0), tags.get(0).startsWith("first@xy-tags-1"));
        assertTrue(tags.get(1), tags.get(1).startsWith("second@xy-tags-1"));

        // blockingFirst runs the callable on the scheduler's thread and hands the thread name back
        // to the test thread, so the names the io and background schedulers give their threads can
        // be checked.
        String ioThread = Observable.fromCallable(() -> Thread.currentThread().getName())
                .subscribeOn(SchedulerProvider.io()).blockingFirst();
        String bgThread = Observable.fromCallable(() -> Thread.currentThread().getName())
                .subscribeOn(SchedulerProvider.background()).blockingFirst();
        assertTrue(ioThread, ioThread.startsWith("xy-io-"));
        assertTrue(bgThread, bgThread.startsWith("xy-bg-"));
    }

    @Test
    public void serverErrorShowsItsMessageAsAToastAndAnEmptyMessageShowsNone() {
        ServerErrorToastConsumer.INSTANCE.accept(new ServerError(-9131, "Too many requests"));
        // The toast goes through the main thread, so the looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Too many requests", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // An empty message and an error with another code must both leave the toast count at one.
        ServerErrorToastConsumer.INSTANCE.accept(new ServerError(-9131, ""));
        ServerErrorToastConsumer.INSTANCE.accept(new ServerError(-1, "other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void showIfRunsItsActionOnlyOnAShownViewAndClicksAreThrottled() {
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicInteger actions = new AtomicInteger();
        // With false the view becomes GONE and the action is skipped; with true it becomes VISIBLE
        // and the action runs once.
        ViewUtils2.showIf(view, false, v -> {
            actions.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(View.GONE, view.getVisibility());
        ViewUtils2.showIf(view, true, v -> {
            actions.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1, actions.get());
        // Kotlin's default-argument form: mask bit 2 set means no action was given.
        ViewUtils2.showIf$default(view, true, v -> {
            actions.incrementAndGet();
            return Unit.INSTANCE;
        }, 2, null);
        assertEquals(1, actions.get());

        AtomicInteger clicks = new AtomicInteger();
        // A second click straight after the first is dropped; moving the main looper's clock on by
        // CLICK_THROTTLE_MS lets the next click through, giving two.
        ViewUtils2.setOnClick(view, o -> clicks.incrementAndGet());
        view.performClick();
        view.performClick();
        assertEquals(1, clicks.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewUtils2.CLICK_THROTTLE_MS));
        view.performClick();
        assertEquals(2, clicks.get());
    }

    @Test
    public void textHelpersHandleNullEmptyAndWideText() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty(" "));
        // isEqual treats two nulls as equal and null and "" as different, and compares content
        // across CharSequence types, so a String equals a StringBuilder holding the same text.
        assertTrue(StringUtils.isEqual(null, null));
        assertFalse(StringUtils.isEqual(null, ""));
        assertTrue(StringUtils.isEqual("a", new StringBuilder("a")));

        // Names are cut by display width: Latin letters take one unit, CJK characters two.
        assertEquals(0, TextEllipsizer.getDisplayLength(null));
        // Twenty Latin letters measure 20 units; ten letters plus six CJK characters measure 10 +
        // 6 × 2 = 22.
        assertEquals(20, TextEllipsizer.getDisplayLength("abcdefghijklmnopqrst"));
        assertEquals(22, TextEllipsizer.getDisplayLength("abcdefghij小红书小红书"));
        // The range 0..19 allows 20 units: the ten letters plus five CJK characters fill exactly
        // 20, and the ellipsis is added after them.
        assertEquals("abcdefghij小红书小红…",
                TextEllipsizer.truncate("abcdefghij小红书小红书", new IntRange(0, 19), "…"));
        // Nineteen letters use 19 units; the CJK character would bring the total to 21, so it is
        // dropped and the ellipsis takes its place, while "short" fits and comes back unchanged.
        assertEquals("abcdefghijklmnopqrs…",
                TextEllipsizer.truncate("abcdefghijklmnopqrs小", new IntRange(0, 19), "…"));
        assertEquals("short", TextEllipsizer.truncate("short", new IntRange(0, 19), "…"));
        // Trailing zeros are trimmed for both string and double input, and text that is not a
        // number is returned as given.
        assertEquals("99", PriceFormatter.formatPrice("99.00"));
        assertEquals("12.5", PriceFormatter.formatPrice(12.50));
        assertEquals("n/a", PriceFormatter.formatPrice("n/a"));
    }

    @Test
    public void appStateListenersHearTheAppComeToTheForegroundAndLeaveIt() {
        List<String> events = new ArrayList<>();
        // The test instance is the listener's key, and the same key removes it at the end.
        XYUtilsCenter.getAppStateMonitor().addListener(this, new XYUtilsCenter.AppStateListener() {
            @Override
            public void onForeground(Activity activity) {
                events.add("foreground");
            }

            @Override
            public void onBackground() {
                events.add("background");
            }
        });
        // setup() takes the activity to resumed, which must mark the app as in the foreground with
        // this activity on top; pause and stop then move the app to the background.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(XYUtilsCenter.isForeground());
        assertSame(controller.get(), XYUtilsCenter.getTopActivityOrApp());
        controller.pause().stop();
        assertFalse(XYUtilsCenter.isForeground());
        assertEquals(Arrays.asList("foreground", "background"), events);
        XYUtilsCenter.getAppStateMonitor().removeListener(this);
    }

    @Test
    public void tabListenersReceiveTheLayoutsOwnTabs() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        XYTabLayout tabs = new XYTabLayout(activity);
        new FrameLayout(activity).addView(tabs);
        tabs.addTab(tabs.newTab().setText("A"));
        tabs.addTab(tabs.newTab().setText("B"));
        List<XYTabLayout.Tab> selected = new ArrayList<>();
        XYTabLayout.OnTabSelectedListener listener = new XYTabLayout.Listener() {
            @Override
            public void onTabSelected(XYTabLayout.Tab tab) {
                selected.add(tab);
            }

            @Override
            public void onTabUnselected(XYTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XYTabLayout.Tab tab) {
            }
        };
        tabs.addOnTabSelectedListener(listener);
        // Selecting tab 1 must notify once, with the layout's own Tab instance.
        tabs.getTabAt(1).select();
        assertEquals(1, selected.size());
        assertSame(tabs.getTabAt(1), selected.get(0));

        // After removal, selecting another tab adds nothing; an index past the two tabs gives
        // null.
        tabs.removeOnTabSelectedListener(listener);
        tabs.getTabAt(0).select();
        assertEquals(1, selected.size());
        assertNull(tabs.getTabAt(5));
    }

    /**
     * Builds a "share" event whose bundle carries the status value that the share listener reads.
     */
    private static Event shareStatus(int status) {
        Bundle data = new Bundle();
        data.putInt("status", status);
        return new Event("share", data);
    }

    @Test
    public void anEventReachesTheListenersOfItsNameUntilTheyUnregister() {
        List<String> heard = new ArrayList<>();
        ShareCallback callback = new ShareCallback() {
            public void onUnknown() {
                heard.add("unknown");
            }

            public void onCancel() {
                heard.add("cancel");
            }

            public void onFail(int code) {
                heard.add("fail");
            }

            public void onStart() {
                heard.add("start");
            }

            public void onSuccess() {
                heard.add("success");
            }
        };
        ServiceRegistry.register("share", new ShareEventListener(callback));
        // An event under another name reaches no share listener; dispatch delivers status 0 at
        // once as onStart, while post holds status 2 until the main looper runs, so only "start"
        // is heard at this point.
        ServiceRegistry.dispatch(new Event("other"));
        ServiceRegistry.dispatch(shareStatus(0));
        ServiceRegistry.post(shareStatus(2));
        assertEquals(Arrays.asList("start"), heard);
        shadowOf(Looper.getMainLooper()).idle();
        // The final status unregisters the share listener, so a later event reaches no one.
        ServiceRegistry.dispatch(shareStatus(3));
        assertEquals(Arrays.asList("start", "success"), heard);
    }

    @Test
    public void aDialogAttachesItsScreenWhileShownAndTellsEachDismissal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BaseLinker<View, Object, Object, Object>> linkers = new ArrayList<>();
        // The anonymous subclass supplies the linker and records each one created, so the test can
        // count creations and check attachment.
        MatrixDialog dialog = new MatrixDialog(activity, 0) {
            @Override
            public BaseLinker<?, ?, ?, ?> createLinker(android.view.ViewGroup parentViewGroup) {
                BaseLinker<View, Object, Object, Object> linker =
                        new BaseLinker<>(new View(parentViewGroup.getContext()), new Object(), new Object());
                linkers.add(linker);
                return linker;
            }
        };
        AtomicInteger dismissals = new AtomicInteger();
        // Counts every dismissal, whether it comes from dismiss or cancel.
        dialog.subscribeDismiss().subscribe(unit -> dismissals.incrementAndGet());
        dialog.show();
        assertTrue(linkers.get(0).isAttached());
        dialog.dismiss();
        assertFalse(linkers.get(0).isAttached());
        // Showing again reuses the first linker, since only one is ever created; cancel counts as
        // a dismissal, giving two in all.
        dialog.show();
        dialog.cancel();
        assertEquals(1, linkers.size());
        assertEquals(2, dismissals.get());
    }
}
