/*
 * Supplies the Android Context from the module's provideContext() to CollectComponent, which
 * injects it into the fragment and exposes it through getContext().
 */
package matrix.profile.collect;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectModule;

public final class ContextFactory implements Factory<Context> {
    public final ProfileCollectModule module;

    public ContextFactory(ProfileCollectModule profileCollectModule) {
        this.module = profileCollectModule;
    }

    public static ContextFactory create(ProfileCollectModule profileCollectModule) {
        return new ContextFactory(profileCollectModule);
    }

    /**
     * Throws NullPointerException with a fixed message when the module returns null, rather than
     * injecting a null Context.
     */
    public static Context provideContext(ProfileCollectModule profileCollectModule) {
        return (Context) Preconditions.checkNotNull(profileCollectModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
