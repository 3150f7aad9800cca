/*
 * Fetches the module's message subject and throws NullPointerException if it is null.
 * FeedComponentImpl calls it directly on each injection, with no caching.
 */
package app.minezo.collectboard;

import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;

public final class PublishSubjectFactory {
    public static PublishSubject<Object> provideSubject(FeedBuilder.FeedModule module) {
        PublishSubject<Object> feedBuilder = module.provideSubject();
        Preconditions.checkNotNull(feedBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return feedBuilder;
    }
}
