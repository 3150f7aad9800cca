/*
 * Supplies the banner presenter by calling the view holder module's presenter method, and serves
 * as the Provider that the component wraps in DoubleCheck.
 */
package minezo.videoadvert;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertBannerPresenterFactory implements Factory<AdvertBannerPresenter> {
    public final AdvertBannerBuilder.AdvertBannerViewHolder module;

    public AdvertBannerPresenterFactory(AdvertBannerBuilder.AdvertBannerViewHolder advertBannerViewHolder) {
        this.module = advertBannerViewHolder;
    }

    public static AdvertBannerPresenterFactory create(AdvertBannerBuilder.AdvertBannerViewHolder advertBannerViewHolder) {
        return new AdvertBannerPresenterFactory(advertBannerViewHolder);
    }

    /**
     * presenter() builds a new instance on each call, so using this factory without the cache
     * gives a different presenter every time.
     */
    public static AdvertBannerPresenter providePresenter(AdvertBannerBuilder.AdvertBannerViewHolder advertBannerViewHolder) {
        AdvertBannerPresenter presenter = advertBannerViewHolder.presenter();
        // Null is rejected with NullPointerException.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override // javax.inject.Provider
    public AdvertBannerPresenter get() {
        return providePresenter(this.module);
    }
}
