package app.videofeed.notefeed.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<FeedItemView> {
    public final EngageBuilder.EngageRouterBuilder module;

    public PresenterFactory(EngageBuilder.EngageRouterBuilder module) {
        this.module = module;
    }

    @Override
    public FeedItemView get() {
        return provideEngagePresenter(this.module);
    }

    public static PresenterFactory create(EngageBuilder.EngageRouterBuilder module) {
        return new PresenterFactory(module);
    }

    public static FeedItemView provideEngagePresenter(EngageBuilder.EngageRouterBuilder module) {
        return (FeedItemView) Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
