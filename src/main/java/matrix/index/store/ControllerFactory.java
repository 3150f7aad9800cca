/*
 * Supplies the StoreBannerManager from the module's provideViewState, and throws
 * NullPointerException if it is null. The component memoizes it, so the controller's
 * indexStoreRepository field and any later lookup get the same manager.
 */
package matrix.index.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerFactory implements Factory<StoreBannerManager> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public ControllerFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    public static ControllerFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new ControllerFactory(indexStoreModule);
    }

    /**
     * Static, so it can run without a factory instance; get() forwards its stored module here.
     */
    public static StoreBannerManager provideController(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        StoreBannerManager storeBannerManager = indexStoreModule.provideViewState();
        Preconditions.checkNotNull(storeBannerManager, "Cannot return null from a non-@Nullable @Provides method");
        return storeBannerManager;
    }

    @Override
    public StoreBannerManager get() {
        return provideController(this.module);
    }
}
