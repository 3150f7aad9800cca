/*
 * Adapts FollowGuideModule.presenter() to Dagger's Factory interface. Each get calls the module
 * again, so any sharing depends on the caller wrapping this factory, as the component does with
 * DoubleCheck.
 */
package app.feed.followguide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<FollowGuidePresenter> {
    public final FollowGuideBuilder.FollowGuideModule module;

    public PresenterFactory(FollowGuideBuilder.FollowGuideModule followGuideModule) {
        this.module = followGuideModule;
    }

    public static PresenterFactory create(FollowGuideBuilder.FollowGuideModule followGuideModule) {
        return new PresenterFactory(followGuideModule);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static FollowGuidePresenter providePresenter(FollowGuideBuilder.FollowGuideModule followGuideModule) {
        return (FollowGuidePresenter) Preconditions.checkNotNull(followGuideModule.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FollowGuidePresenter get() {
        return providePresenter(this.module);
    }
}
