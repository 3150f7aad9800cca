/*
 * Supplies the CollectTabPresenter from the module's provideTabPresenter(); CollectComponent
 * caches it, injects it into the fragment as its notes repo and returns it from getView().
 */
package matrix.profile.collect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectModule;

public final class ViewFactory implements Factory<CollectTabPresenter> {
    public final ProfileCollectModule module;

    public ViewFactory(ProfileCollectModule profileCollectModule) {
        this.module = profileCollectModule;
    }

    public static ViewFactory create(ProfileCollectModule profileCollectModule) {
        return new ViewFactory(profileCollectModule);
    }

    /**
     * Throws NullPointerException if the module returns null; repeated calls reach the module each
     * time.
     */
    public static CollectTabPresenter provideView(ProfileCollectModule profileCollectModule) {
        return (CollectTabPresenter) Preconditions.checkNotNull(profileCollectModule.provideTabPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CollectTabPresenter get() {
        return provideView(this.module);
    }
}
