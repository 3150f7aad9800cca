package app.base;

import android.app.Application;

/**
 * A module's share of the application start: the Application hands itself to onCreate on the main thread, then to
 * onAsynCreate off it.
 */
public abstract class BaseApplication {
    public abstract void onCreate(Application app);

    public abstract void onAsynCreate(Application app);
}
