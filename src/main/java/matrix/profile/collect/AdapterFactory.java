/*
 * Adapts ProfileCollectModule.provideAdapter() to Dagger's Factory interface so that
 * CollectComponent can wrap it in a caching provider. A null from the module is rejected with a
 * NullPointerException instead of being handed on.
 */
package matrix.profile.collect;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectModule;

public final class AdapterFactory implements Factory<MultiTypeAdapter> {
    public final ProfileCollectModule module;

    public AdapterFactory(ProfileCollectModule profileCollectModule) {
        this.module = profileCollectModule;
    }

    public static AdapterFactory create(ProfileCollectModule profileCollectModule) {
        return new AdapterFactory(profileCollectModule);
    }

    /**
     * Calls the module on every invocation; nothing is cached here, and get() simply routes
     * through this static method.
     */
    public static MultiTypeAdapter provideAdapter(ProfileCollectModule profileCollectModule) {
        return (MultiTypeAdapter) Preconditions.checkNotNull(profileCollectModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }
}
