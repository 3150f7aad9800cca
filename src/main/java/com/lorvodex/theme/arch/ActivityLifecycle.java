package com.lorvodex.theme.arch;

/**
 * The lifecycle steps an Activity reports through {@code lifecycle()}.
 */
public final class ActivityLifecycle {
    private ActivityLifecycle() {
    }

    public enum LifecycleEvent {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }
}
