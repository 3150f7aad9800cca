/*
 * Supplies the CollectionView through the module's presenter method, which wraps the module's view
 * in a new CollectionView on every call.
 */
package app.feed.collection;

import app.feed.collection.CollectionDialogBuilder.CollectionDialogModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Factory<CollectionView> {
    public final CollectionDialogModule module;

    public ProvidePresenterFactory(CollectionDialogModule module) {
        this.module = module;
    }

    @Override
    public CollectionView get() {
        return providePresenter(module);
    }

    public static ProvidePresenterFactory create(CollectionDialogModule module) {
        return new ProvidePresenterFactory(module);
    }

    /**
     * A null view throws NullPointerException with this message.
     */
    public static CollectionView providePresenter(CollectionDialogModule instance) {
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
