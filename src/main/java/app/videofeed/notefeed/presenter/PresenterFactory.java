/*
 * Supplies the FeedItemView for DaggerEngageComponent by calling EngageModule.presenter on every
 * get; caching happens in the wrapping DoubleCheck provider, not here.
 */
package app.videofeed.notefeed.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<FeedItemView> {
    public final EngageBuilder.EngageModule module;

    public PresenterFactory(EngageBuilder.EngageModule module) {
        this.module = module;
    }

    @Override
    public FeedItemView get() {
        return provideEngagePresenter(this.module);
    }

    public static PresenterFactory create(EngageBuilder.EngageModule module) {
        return new PresenterFactory(module);
    }

    public static FeedItemView provideEngagePresenter(EngageBuilder.EngageModule module) {
        // A null from presenter throws NullPointerException with this message instead of being
        // returned.
        return (FeedItemView) Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
