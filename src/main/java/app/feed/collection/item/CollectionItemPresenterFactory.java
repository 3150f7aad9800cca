/*
 * Dagger factory for an item's presenter. get delegates to providePresenter, which calls the
 * module's presenter() and throws NullPointerException with the given message if that returns
 * null. Because presenter() constructs a new CollectionItemPresenter on each call, every get
 * returns a new instance.
 */
package app.feed.collection.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionItemPresenterFactory implements Factory<CollectionItemPresenter> {
    public final CollectionItemViewBuilder.CollectionItemModule module;

    public CollectionItemPresenterFactory(CollectionItemViewBuilder.CollectionItemModule module) {
        this.module = module;
    }

    @Override
    public CollectionItemPresenter get() {
        return providePresenter(module);
    }

    public static CollectionItemPresenterFactory create(CollectionItemViewBuilder.CollectionItemModule module) {
        return new CollectionItemPresenterFactory(module);
    }

    public static CollectionItemPresenter providePresenter(CollectionItemViewBuilder.CollectionItemModule module) {
        return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
