/*
 * Supplies the CollectContract that CollectComponent returns from getRouter(), obtained through
 * the module's provideListener() method.
 */
package matrix.profile.collect;

import app.profile.board.contract.CollectContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectModule;

public final class ServiceFactory implements Factory<CollectContract> {
    public final ProfileCollectModule module;

    public ServiceFactory(ProfileCollectModule profileCollectModule) {
        this.module = profileCollectModule;
    }

    public static ServiceFactory create(ProfileCollectModule profileCollectModule) {
        return new ServiceFactory(profileCollectModule);
    }

    /**
     * Static entry point shared by get(); a null from provideListener() becomes a
     * NullPointerException, and every call asks the module anew because the only cache is
     * CollectComponent's DoubleCheck.
     */
    public static CollectContract provideService(ProfileCollectModule profileCollectModule) {
        return (CollectContract) Preconditions.checkNotNull(profileCollectModule.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CollectContract get() {
        return provideService(this.module);
    }
}
