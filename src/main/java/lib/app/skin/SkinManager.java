/*
 * getInstance builds one manager per running Application, which reads the starting skin from the
 * current configuration and registers for configuration changes. Callers add listeners and track
 * dialogs or popups. On each change, onConfiguration updates the skin field, pushes the
 * configuration into the tracked windows that are showing, and only then calls the listeners.
 */
package lib.app.skin;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * The app's skin: light or dark, following the system's night mode. When the night mode changes, every listener
 * hears the old and the new skin, and every tracked dialog or popup still showing gets the new configuration, so
 * that its views pick up the new skin as the activity's own do.
 */
public final class SkinManager {
    /**
     * Skin values as skinOf derives them: 0 when the configuration's night bits are anything but
     * "yes".
     */
    public static final int SKIN_LIGHT = 0;
    public static final int SKIN_DARK = 1;

    /** Hears a skin change. */
    public interface SkinChangeListener {
        void onSkinChange(SkinManager manager, int oldSkin, int newSkin);
    }

    /**
     * Replaced, not reused, when the running application changes. A replaced manager keeps its own
     * listeners and tracked windows.
     */
    private static SkinManager instance;

    private final Application application;
    /**
     * Copy-on-write, so the loop in onConfiguration walks a snapshot and a listener may add or
     * remove listeners from inside its callback without a ConcurrentModificationException.
     */
    private final List<SkinChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A plain list, touched only by the synchronized trackWindow and showingTrackedViews. Weak
     * references let a dialog or popup be collected while tracked.
     */
    private final List<WeakReference<Object>> trackedWindows = new ArrayList<>();
    /**
     * Set from the configuration at construction, then changed only by onConfiguration.
     */
    private int skin;

    private SkinManager(Application application) {
        this.application = application;
        this.skin = skinOf(application.getResources().getConfiguration());
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                onConfiguration(newConfig);
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /** The skin manager of the running application. */
    public static synchronized SkinManager getInstance() {
        Application app = XYUtilsCenter.getApp();
        // Synchronized with the check, so two threads asking at once get the same manager.
        if (instance == null || instance.application != app) {
            instance = new SkinManager(app);
        }
        return instance;
    }

    public Resources.Theme getTheme() {
        return application.getTheme();
    }

    public int getSkin() {
        return skin;
    }

    public boolean isDark() {
        return skin == SKIN_DARK;
    }

    public void addSkinChangeListener(SkinChangeListener listener) {
        // Null and an equal listener already present are ignored, so each listener hears a change
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSkinChangeListener(SkinChangeListener listener) {
        listeners.remove(listener);
    }

    /** Keeps the dialog following the skin while it shows. */
    public void track(Dialog dialog) {
        trackWindow(dialog);
    }

    /** Keeps the popup following the skin while it shows. */
    public void track(PopupWindow popupWindow) {
        trackWindow(popupWindow);
    }

    private synchronized void trackWindow(Object window) {
        if (window != null) {
            // A dismissed window stays tracked and is updated again if it shows later. It leaves
            // the list only once collected.
            trackedWindows.add(new WeakReference<>(window));
        }
    }

    void onConfiguration(Configuration config) {
        int newSkin = skinOf(config);
        int oldSkin = skin;
        // Changes that leave the night bits alone, such as rotation or locale, end here with no
        // dispatch. Example: from SKIN_LIGHT, a config with UI_MODE_NIGHT_YES gives listeners (0,
        // 1).
        if (newSkin == oldSkin) {
            return;
        }
        // Set before any dispatch, so views and listeners reading getSkin or isDark already see
        // the new skin.
        skin = newSkin;
        // Windows are updated before listeners run. The list is built under the lock, but the
        // dispatch itself runs outside it.
        for (View decor : showingTrackedViews()) {
            decor.dispatchConfigurationChanged(config);
        }
        for (SkinChangeListener listener : listeners) {
            listener.onSkinChange(this, oldSkin, newSkin);
        }
    }

    private synchronized List<View> showingTrackedViews() {
        List<View> views = new ArrayList<>();
        for (Iterator<WeakReference<Object>> it = trackedWindows.iterator(); it.hasNext(); ) {
            Object window = it.next().get();
            if (window == null) {
                // Cleared references are pruned here, during a skin change, not when they are
                // cleared.
                it.remove();
            } else if (window instanceof Dialog && ((Dialog) window).isShowing() && ((Dialog) window).getWindow() != null) {
                views.add(((Dialog) window).getWindow().getDecorView());
            } else if (window instanceof PopupWindow && ((PopupWindow) window).isShowing()
                    && ((PopupWindow) window).getContentView() != null) {
                // A popup has no decor view of its own here, so its content view receives the
                // configuration.
                views.add(((PopupWindow) window).getContentView());
            }
        }
        return views;
    }

    private static int skinOf(Configuration config) {
        // Masks uiMode down to its night bits. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // give light.
        return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                ? SKIN_DARK : SKIN_LIGHT;
    }
}
