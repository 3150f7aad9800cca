/*
 * Stateless predicate that keeps expand events whose percent lies within 0 to 1 inclusive; for
 * example, 1.2 and NaN fail.
 */
package app.feed.privacy;

import io.reactivex.functions.Predicate;

import app.feed.content.event.ContentExpandEvent;

public final class RatioRangeFilter<T> implements Predicate<ContentExpandEvent> {
    public static final RatioRangeFilter INSTANCE = new RatioRangeFilter();

    @Override
    public final boolean test(ContentExpandEvent it) {
        float a = it.getPercent();
        return a >= 0f && a <= 1f;
    }
}
