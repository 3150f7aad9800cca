/*
 * Supplies the list adapter to the dependency graph by reading it from the linker. Dagger calls
 * get(), which goes through provideAdapter and fails fast with a NullPointerException if the
 * linker holds no adapter.
 */
package matrix.profile.mypost.notecard;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final PostsBuilder.Linker module;

    public AdapterProvider(PostsBuilder.Linker module) {
        this.module = module;
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(module);
    }

    /**
     * Shared by get() and any direct caller, so the null check applies whichever path asks for the
     * adapter.
     */
    public static MultiTypeAdapter provideAdapter(PostsBuilder.Linker instance) {
        MultiTypeAdapter adapter = instance.adapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }

    public static AdapterProvider create(PostsBuilder.Linker module) {
        return new AdapterProvider(module);
    }
}
