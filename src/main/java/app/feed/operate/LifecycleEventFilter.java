/*
 * RxJava predicate that lets only resume, pause and stop lifecycle events through and filters out
 * every other event. It holds no state, so one shared INSTANCE serves every subscriber.
 */
package app.feed.operate;

import app.theme.ActivityLifecycle;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleEventFilter<T> implements Predicate<ActivityLifecycle.LifecycleEvent> {
    public static final LifecycleEventFilter INSTANCE = new LifecycleEventFilter();

    @Override
    public final boolean test(ActivityLifecycle.LifecycleEvent lifecycleEvent) {
        Intrinsics.checkParameterIsNotNull(lifecycleEvent, "it");
        switch (lifecycleEvent) {
            case ON_RESUME:
            case ON_PAUSE:
            case ON_STOP:
                return true;
            default:
                return false;
        }
    }
}
