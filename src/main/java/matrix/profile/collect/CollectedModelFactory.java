/*
 * Provides the UserCollectedModel that CollectComponent injects into CollectTabPresenter, taken
 * from the module's provideUserCollectedModel() and rejected with NullPointerException if null.
 */
package matrix.profile.collect;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.UserCollectedModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectModule;

public final class CollectedModelFactory implements Factory<UserCollectedModel> {
    public final ProfileCollectModule module;

    public CollectedModelFactory(ProfileCollectModule profileCollectModule) {
        this.module = profileCollectModule;
    }

    public static CollectedModelFactory create(ProfileCollectModule profileCollectModule) {
        return new CollectedModelFactory(profileCollectModule);
    }

    /**
     * No caching here: each call reaches the module again, and CollectComponent's DoubleCheck
     * wrapper is what keeps one model per component.
     */
    public static UserCollectedModel provideModel(ProfileCollectModule profileCollectModule) {
        return (UserCollectedModel) Preconditions.checkNotNull(profileCollectModule.provideUserCollectedModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserCollectedModel get() {
        return provideModel(this.module);
    }
}
