/*
 * Dagger factory that hands out the ConversionPresenter held by a
 * BrandInfoBuilder.PresenterModule.
 */
package app.profile.brand.conversion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<ConversionPresenter> {
    public final BrandInfoBuilder.PresenterModule component;

    public PresenterFactory(BrandInfoBuilder.PresenterModule presenterModule) {
        this.component = presenterModule;
    }

    public static PresenterFactory create(BrandInfoBuilder.PresenterModule presenterModule) {
        return new PresenterFactory(presenterModule);
    }

    public static ConversionPresenter providePresenter(BrandInfoBuilder.PresenterModule presenterModule) {
        // presenter() is called again on every get; reuse comes only from the DoubleCheck wrapper
        // in DaggerConversionComponent. A null result throws NullPointerException with this
        // message.
        return (ConversionPresenter) Preconditions.checkNotNull(presenterModule.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConversionPresenter get() {
        return providePresenter(this.component);
    }
}
