/*
 * An Rx mapping function that turns elapsed interval ticks into the countdown value
 * FollowLeadController shows, counting down from startSeconds.
 */
package app.feed.followguide;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RemainingSecondsMapper<T, R> implements Function<T, R> {
    public final long startSeconds;

    public RemainingSecondsMapper(long startSeconds) {
        this.startSeconds = startSeconds;
    }

    // Turns the elapsed tick count into the seconds still left.
    public final long remainingSeconds(Long elapsed) {
        Intrinsics.checkParameterIsNotNull(elapsed, "it");
        // With startSeconds 5, ticks 0 to 5 map to 5, 4, 3, 2, 1, 0. For tick counts within int
        // range, the int cast leaves the value unchanged.
        return this.startSeconds - (long) ((int) elapsed.longValue());
    }

    @Override
    public Object apply(Object obj) {
        return remainingSeconds((Long) obj);
    }
}
