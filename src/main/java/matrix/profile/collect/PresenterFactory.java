/*
 * Supplies the ProfileCollectPresenter from the module's presenter() method; CollectComponent
 * wraps this factory in a cache and injects the result into CollectTabFragment.
 */
package matrix.profile.collect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectModule;

public final class PresenterFactory implements Factory<ProfileCollectPresenter> {
    public final ProfileCollectModule module;

    public PresenterFactory(ProfileCollectModule profileCollectModule) {
        this.module = profileCollectModule;
    }

    public static PresenterFactory create(ProfileCollectModule profileCollectModule) {
        return new PresenterFactory(profileCollectModule);
    }

    /**
     * Rejects a null presenter with NullPointerException; each call invokes the module again,
     * since caching happens only in CollectComponent.
     */
    public static ProfileCollectPresenter providePresenter(ProfileCollectModule profileCollectModule) {
        return (ProfileCollectPresenter) Preconditions.checkNotNull(profileCollectModule.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileCollectPresenter get() {
        return providePresenter(this.module);
    }
}
