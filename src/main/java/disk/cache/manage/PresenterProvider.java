/*
 * Dagger factory for the presenter. get() and providePresenter ask the module for a new presenter
 * and reject null. The component wraps this factory in DoubleCheck, so only the first result is
 * kept.
 */
package disk.cache.manage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<DiskCacheManagePresenter> {
    public final DiskCacheManageModule module;

    public PresenterProvider(DiskCacheManageModule diskCacheManageModule) {
        this.module = diskCacheManageModule;
    }

    public static PresenterProvider create(DiskCacheManageModule diskCacheManageModule) {
        return new PresenterProvider(diskCacheManageModule);
    }

    public static DiskCacheManagePresenter providePresenter(DiskCacheManageModule diskCacheManageModule) {
        DiskCacheManagePresenter providePresenter = diskCacheManageModule.providePresenter();
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(providePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return providePresenter;
    }

    @Override // javax.inject.Provider
    public DiskCacheManagePresenter get() {
        return providePresenter(this.module);
    }
}
