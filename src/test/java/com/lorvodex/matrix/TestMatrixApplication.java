package com.lorvodex.matrix;

import android.util.SparseArray;
import android.view.WindowManagerGlobal;

import androidx.core.content.FileProvider;

import org.robolectric.TestLifecycleApplication;

import app.player.core.PlayerPool;
import app.player.core.VideoPlayerManager;
import app.tags.prefs.PageGuideUtils;
import update.manager.UpdateManager;
import standin.StandInServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The application the tests start: the real one, on a device where the launcher has been opened before, so the
 * first-launch trend tip (whose bounce never ends) stays away unless a test clears its flag. Players that earlier
 * tests left unreleased, and the positions their videos would resume from, are forgotten, as they die with the
 * process on a device: the pool refuses a tenth player, and a video resumed past 3 s brings up its progress guide.
 * The stand-in's newer build is already being fetched, so the launcher's automatic update check opens no update
 * dialog over the tests' screens (a manual check still does) unless a test clears the flag.
 * Its back end, the stand-in, is up before it starts, as the app loads its configuration at start, and holds the data
 * set as it was at the start. Each test's windows stop at its end, as a stopped activity's do, so that work the test
 * left running lays none of them out in the next one.
 */
public class TestMatrixApplication extends MatrixApplication implements TestLifecycleApplication {
    public static final String TREND_TIP_SHOWN = "trend_tab_tip_shown";

    @Override
    public void onCreate() {
        try {
            StandInServer.start().reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
        PlayerPool.pool.clear();
        forgetWhereVideosWereLeft();
        forgetFileProviderRoots();
        PageGuideUtils.getGuideStore().putBoolean(TREND_TIP_SHOWN, true);
        UpdateManager.INSTANCE.setChecking(true);
    }

    /** The positions the player keeps to resume each video from (VideoPlayerManager's), which die with the process too. */
    private static void forgetWhereVideosWereLeft() {
        try {
            Field starts = VideoPlayerManager.class.getDeclaredField("sessionStartTimes");
            starts.setAccessible(true);
            ((SparseArray<?>) starts.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The roots FileProvider reads once for each authority, which die with the process too: each test has its own data dirs. */
    private static void forgetFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        WindowManagerGlobal.getInstance().setStoppedState(null, true);
    }
}
