/*
 * Maps lifecycle events to small switch case numbers.
 */
package app.segment.video.presenter;

import app.theme.ActivityLifecycle;

/**
 * Switch table for page lifecycle events.
 */
public final class LifecycleEventSwitchMap {
    /**
     * The array is sized by values().length so every event ordinal is a valid index. ON_RESUME
     * maps to 1, ON_PAUSE to 2, and every other event stays 0, the default case.
     */
    public static final int[] $SwitchMap$com$app$ui$lifecycle$PageLifecycle$Event = new int[ActivityLifecycle.LifecycleEvent.values().length];

    static {
        $SwitchMap$com$app$ui$lifecycle$PageLifecycle$Event[ActivityLifecycle.LifecycleEvent.ON_RESUME.ordinal()] = 1;
        $SwitchMap$com$app$ui$lifecycle$PageLifecycle$Event[ActivityLifecycle.LifecycleEvent.ON_PAUSE.ordinal()] = 2;
    }
}
