/*
 * Supplies the dialog's MultiTypeAdapter by calling the module's provideAdapter. get delegates to
 * the static provideAdapter, which can also be called without a factory instance.
 */
package app.feed.collection;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.collection.CollectionDialogBuilder.CollectionDialogModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAdapterFactory implements Factory<MultiTypeAdapter> {
    public final CollectionDialogModule module;

    public ProvideAdapterFactory(CollectionDialogModule module) {
        this.module = module;
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(module);
    }

    public static ProvideAdapterFactory create(CollectionDialogModule module) {
        return new ProvideAdapterFactory(module);
    }

    /**
     * A null from the module throws NullPointerException with this message instead of reaching the
     * controller.
     */
    public static MultiTypeAdapter provideAdapter(CollectionDialogModule instance) {
        return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
