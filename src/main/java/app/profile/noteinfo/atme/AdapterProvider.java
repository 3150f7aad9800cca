/*
 * Dagger factory that supplies the list's MultiTypeAdapter by calling adapter() on the at-me
 * module. A null from the module throws NullPointerException with the given message.
 */
package app.profile.noteinfo.atme;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

public final class AdapterProvider implements dagger.internal.Factory<MultiTypeAdapter> {
    public final AtMeBuilder.AtMeModule module;

    public AdapterProvider(AtMeBuilder.AtMeModule module) {
        this.module = module;
    }

    @Override
    public MultiTypeAdapter get() {
        // This asks the module again on every call; caching comes from the DoubleCheck wrapper
        // that AtMeComponentImpl puts around this factory.
        return this.provideAdapter(this.module);
    }

    public static MultiTypeAdapter provideAdapter(AtMeBuilder.AtMeModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdapterProvider create(AtMeBuilder.AtMeModule module) {
        return new AdapterProvider(module);
    }
}
