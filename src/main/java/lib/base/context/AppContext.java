package lib.base.context;

import android.app.ActivityThread;
import android.content.Context;

/**
 * The application context for code that has none at hand. It is the process's running Application, read when this
 * class is first used and again on each getContext() call, so nothing has to register it.
 */
public final class AppContext {
    public static Context context = ActivityThread.currentApplication();

    private AppContext() {
    }

    public static Context getContext() {
        Context app = ActivityThread.currentApplication();
        if (app != null) {
            context = app;
        }
        return context;
    }
}
