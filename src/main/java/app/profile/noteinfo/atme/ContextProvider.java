/*
 * Dagger factory that supplies the Context from the module's provideContext method. A null from
 * the module throws NullPointerException.
 */
package app.profile.noteinfo.atme;

import android.content.Context;

public final class ContextProvider implements dagger.internal.Factory<Context> {
    public final AtMeBuilder.AtMeModule module;

    public ContextProvider(AtMeBuilder.AtMeModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // This calls the module each time; sharing one Context comes from the DoubleCheck wrapper
        // in AtMeComponentImpl.
        return this.provideContext(this.module);
    }

    public static Context provideContext(AtMeBuilder.AtMeModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextProvider create(AtMeBuilder.AtMeModule module) {
        return new ContextProvider(module);
    }
}
