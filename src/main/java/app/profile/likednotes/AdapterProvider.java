/*
 * Supplies the list adapter by calling the module's provideAdapter() and throwing a
 * NullPointerException if it returns null. get() and the static method do the same work, so the
 * component can wrap create() in a caching provider.
 */
package app.profile.likednotes;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final LikesBuilder.LikesModule module;

    public AdapterProvider(LikesBuilder.LikesModule module) {
        this.module = module;
    }

    public static AdapterProvider create(LikesBuilder.LikesModule module) {
        return new AdapterProvider(module);
    }

    public static MultiTypeAdapter provideAdapter(LikesBuilder.LikesModule instance) {
        return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(module);
    }
}
