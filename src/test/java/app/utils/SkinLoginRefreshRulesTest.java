/*
 * Drives four shared UI components under Robolectric and asserts their rules. SkinManager reports
 * each real night-mode switch once to each registered listener, and LoginGuard runs, holds or
 * cancels an action depending on sign-in state and on whether the login page can be opened. The
 * pull-to-refresh layout reports over-scroll without refreshing, and the slide drawer opens on a
 * long enough sideways drag while leaving vertical or child-first drags alone. Touch is simulated
 * by feeding MotionEvents straight into intercept and dispatch after laying the views out at 1000
 * by 2000 pixels.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvodex.matrix.base.widgets.slidedrawer.SlideDrawerLayout;
import com.lorvodex.matrix.home.HomeActivity;
import com.lorvodex.matrix.profile.view.SwipeRefreshLayout;
import com.lorvodex.matrix.profile.view.SwipeRefreshLayoutVpFix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.matrix.base.utils.LoginGuard;
import kotlin.Unit;
import lib.app.skin.SkinManager;

/**
 * The rules the skin manager, the sign-in guard, the pull-to-refresh layout and the slide drawer carry for the screens
 * using them.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinLoginRefreshRulesTest {

    /**
     * Copies the app's current configuration and swaps only the night bits of uiMode, so the
     * result differs from the current state in night mode alone.
     */
    private static Configuration withNight(boolean night) {
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (night ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        return config;
    }

    @Test
    public void aNightModeChangeTellsEachListenerTheOldAndNewSkinOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager manager = SkinManager.getInstance();
        List<String> heard = new ArrayList<>();
        SkinManager.SkinChangeListener listener = (m, oldSkin, newSkin) -> heard.add(oldSkin + ">" + newSkin);
        SkinManager.SkinChangeListener removed = (m, oldSkin, newSkin) -> heard.add("removed");
        manager.addSkinChangeListener(listener);
        manager.addSkinChangeListener(removed);
        // A listener removed before any change must hear nothing.
        manager.removeSkinChangeListener(removed);

        app.onConfigurationChanged(withNight(true));
        // The repeated night change is no change, so light to dark is heard once; the list holds
        // exactly two entries, one per real switch.
        app.onConfigurationChanged(withNight(true));
        assertTrue(manager.isDark());
        app.onConfigurationChanged(withNight(false));

        assertEquals(List.of(SkinManager.SKIN_LIGHT + ">" + SkinManager.SKIN_DARK,
                SkinManager.SKIN_DARK + ">" + SkinManager.SKIN_LIGHT), heard);
    }

    @Test
    public void aGuardedActionRunsAtOnceSignedInAfterSignInOtherwiseAndCancelsWhenTheUserComesBack() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Activity screen = controller.get();
        List<String> ran = new ArrayList<>();
        // Starts signed out, and the first guard call comes before any activity can handle the
        // login link.
        AccountManager.logout(null);

        // With no login page to open, the cancel action runs at once and the action itself does
        // not.
        LoginGuard.runAfterLogin(screen, 1, () -> add(ran, "no page"), () -> add(ran, "cancel: no page"));

        ComponentName login = new ComponentName(screen, HomeActivity.class.getName() + "Login");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(login);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("xhsdiscover");
        filter.addDataAuthority("login_page", null);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(login, filter);

        // Signed out with a login page available, the guard opens it, passing the login type as an
        // extra, and holds the action, so only the earlier cancel has run.
        LoginGuard.runAfterLogin(screen, 4, () -> add(ran, "follow"), () -> add(ran, "cancel follow"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("xhsdiscover://login_page", opened.getDataString());
        assertEquals(4, opened.getIntExtra(LoginGuard.EXTRA_LOGIN_TYPE, -1));
        assertEquals(List.of("cancel: no page"), ran);

        UserInfoImpl user = new UserInfoImpl();
        user.setUserid("u1");
        // Signing in runs the held "follow" action; a guard called while signed in runs "like" at
        // once.
        AccountManager.login(user);
        LoginGuard.runAfterLogin(screen, 1, () -> add(ran, "like"), () -> add(ran, "cancel like"));
        AccountManager.logout(null);

        LoginGuard.runAfterLogin(screen, 3, () -> add(ran, "comment"), () -> add(ran, "cancel comment"));
        // Coming back to the screen without signing in cancels the held "comment"; the sign-in
        // that follows finds nothing held, so "comment" never runs.
        controller.pause().resume();
        AccountManager.login(user);
        AccountManager.logout(null);

        assertEquals(List.of("cancel: no page", "follow", "like", "cancel comment"), ran);
    }

    /**
     * Appends to the log and returns Unit so it fits the guard's Kotlin function parameters.
     */
    private static Unit add(List<String> ran, String what) {
        ran.add(what);
        return Unit.INSTANCE;
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void aPullPastTheTopIsReportedWithoutRefreshingAndASidewaysDragIsLeftToTheContent() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRefreshLayoutVpFix layout = new SwipeRefreshLayoutVpFix(screen);
        layout.addView(new View(screen));
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 2000);
        List<Float> pulls = new ArrayList<>();
        List<Float> ends = new ArrayList<>();
        layout.setOnOverScrollListener(new SwipeRefreshLayout.OnOverScrollListener() {
            @Override
            public void onOverScroll(float offset) {
                pulls.add(offset);
            }

            @Override
            public void onEndOverScroll(float duration) {
                ends.add(duration);
            }
        });
        // Only over-scroll is enabled: a pull reports its offset to the listener but must not
        // start a refresh.
        layout.setIsOnlyOverScrollEnable(true);
        boolean[] refreshed = {false};
        layout.setOnRefreshListener(() -> refreshed[0] = true);

        // A move of 300 across and 60 down is mostly sideways, so the layout leaves it to the
        // content and reports no pull.
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100)));
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 400, 160)));
        assertTrue(pulls.isEmpty());

        // A straight 400-pixel pull from y 100 to y 500 must end with a reported offset of 200 and
        // a single end callback on release, without calling the refresh listener.
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 500, 100));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 500, 200));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 500, 500));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 500, 500));

        assertEquals(200f, pulls.get(pulls.size() - 1), 0.01f);
        assertEquals(1, ends.size());
        assertFalse(refreshed[0]);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aSidewaysDragPastAQuarterOpensTheDrawerAndAnUpwardOrChildFirstDragIsNotTaken() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SlideDrawerLayout layout = new SlideDrawerLayout(screen);
        layout.addView(new View(screen));
        layout.addView(new View(screen));
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 2000);
        layout.setMScrollCoefficient(0.5f);
        List<String> heard = new ArrayList<>();
        layout.setMOnSlideListener(new SlideDrawerLayout.OnSlideListener() {
            @Override
            public void onOpened() {
                heard.add("opened");
            }

            @Override
            public void onClosed() {
                heard.add("closed");
            }

            @Override
            public void onSliding() {
            }

            @Override
            public void onSlideStart(SlideDrawerLayout.Orientation orientation) {
                heard.add("start " + orientation);
            }

            @Override
            public void onSlideEnd(SlideDrawerLayout.Orientation orientation) {
                heard.add("end " + orientation);
            }
        });

        // A move of 20 across and 300 vertically is mostly vertical, so the drawer does not take
        // it.
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 500, 500));
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 480, 800)));
        // With the child given priority, even a 300-pixel sideways move is not intercepted; the
        // flag is then cleared for the real drag.
        layout.setChildPriorHandleTouchEvent(true);
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 800, 500));
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 500, 505)));
        layout.setChildPriorHandleTouchEvent(false);

        // The finger moves left from x 800 to x 300, 500 pixels on a 1000-pixel-wide layout, well
        // past a quarter (250).
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 800, 500));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 700, 505));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 300, 510));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 300, 510));
        // Advances the main looper a second so the settling slide finishes before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Once open, the second child has no horizontal translation, and the listener hears the
        // start and end of a LEFT slide and then opened, with no closed.
        assertTrue(layout.isDrawerOpen());
        assertEquals(0f, layout.getChildAt(1).getTranslationX(), 0.01f);
        assertEquals(List.of("start LEFT", "end LEFT", "opened"), heard);
    }
}
