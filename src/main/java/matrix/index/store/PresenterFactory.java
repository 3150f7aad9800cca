/*
 * Supplies the IndexStorePresenter from the module's presenter(), and throws NullPointerException
 * if it is null. The component memoizes it and hands it to ControllerInjector.injectPresenter
 * before any other field is injected.
 */
package matrix.index.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<IndexStorePresenter> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public PresenterFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    public static PresenterFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new PresenterFactory(indexStoreModule);
    }

    /**
     * get() forwards here, and the result is not cached at this level.
     */
    public static IndexStorePresenter providePresenter(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        IndexStorePresenter presenter = indexStoreModule.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public IndexStorePresenter get() {
        return providePresenter(this.module);
    }
}
