/*
 * Supplies the Android Context from the module's getContext(), throwing a NullPointerException if
 * it returns null. The component wraps create() in a DoubleCheck provider, so the module is asked
 * only once per component.
 */
package app.profile.likednotes;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
    public final LikesBuilder.LikesModule module;

    public ContextProvider(LikesBuilder.LikesModule module) {
        this.module = module;
    }

    public static Context provideContext(LikesBuilder.LikesModule instance) {
        return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextProvider create(LikesBuilder.LikesModule module) {
        return new ContextProvider(module);
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
