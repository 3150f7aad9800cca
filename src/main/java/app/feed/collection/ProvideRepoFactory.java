/*
 * Supplies the module's CollectionFeedLoader. The module returns one stored field, so each get
 * yields the same loader.
 */
package app.feed.collection;

import app.feed.collection.CollectionDialogBuilder.CollectionDialogModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRepoFactory implements Factory<CollectionFeedLoader> {
    public final CollectionDialogModule module;

    public ProvideRepoFactory(CollectionDialogModule module) {
        this.module = module;
    }

    @Override
    public CollectionFeedLoader get() {
        return provideRepo(module);
    }

    public static ProvideRepoFactory create(CollectionDialogModule module) {
        return new ProvideRepoFactory(module);
    }

    /**
     * A null loader throws NullPointerException with this message.
     */
    public static CollectionFeedLoader provideRepo(CollectionDialogModule instance) {
        return Preconditions.checkNotNull(instance.getRepo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
