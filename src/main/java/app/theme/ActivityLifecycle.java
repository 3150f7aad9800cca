package app.theme;

/**
 * The lifecycle events that {@link com.lorvodex.xhstheme.arch.BaseActivity#lifecycle()} emits.
 */
public final class ActivityLifecycle {
    private ActivityLifecycle() {
    }

    public enum LifecycleEvent {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }
}
