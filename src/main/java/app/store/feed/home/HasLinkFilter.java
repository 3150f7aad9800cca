/*
 * RxJava predicate that lets through only live-track events with a non-empty link; the category
 * page applies it before throttling live title clicks.
 */
package app.store.feed.home;

import app.modules.matrix.common.tracking.StoreLiveTrack;

import io.reactivex.functions.Predicate;

public final class HasLinkFilter<T> implements Predicate<StoreLiveTrack> {
    public static final HasLinkFilter INSTANCE = new HasLinkFilter<>();

    @Override
    public final boolean test(StoreLiveTrack it) {
        if (it.getLink().length() > 0) {
            return true;
        }

        return false;
    }
}
