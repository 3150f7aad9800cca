package app.feed.followguide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() asks the router again; reuse of the result comes only from the DoubleCheck wrapper
 * in the component.
 */
public final class PresenterFactory implements Factory<FollowGuidePresenter> {
    public final FollowGuideBuilder.FollowGuideRouter module;

    public PresenterFactory(FollowGuideBuilder.FollowGuideRouter followGuideRouter) {
        this.module = followGuideRouter;
    }

    public static PresenterFactory create(FollowGuideBuilder.FollowGuideRouter followGuideRouter) {
        return new PresenterFactory(followGuideRouter);
    }

    public static FollowGuidePresenter providePresenter(FollowGuideBuilder.FollowGuideRouter followGuideRouter) {
        // A null presenter from the router throws NullPointerException with this message.
        return (FollowGuidePresenter) Preconditions.checkNotNull(followGuideRouter.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FollowGuidePresenter get() {
        return providePresenter(this.module);
    }
}
