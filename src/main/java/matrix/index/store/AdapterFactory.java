/*
 * Supplies the store screen's MultiTypeAdapter by asking the module for it, and throws
 * NullPointerException if the module returns null. The component wraps this factory in
 * DoubleCheck, so the module is asked only once.
 */
package matrix.index.store;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterFactory implements Factory<MultiTypeAdapter> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public AdapterFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    /**
     * The result is not cached at this level. Each call, including every get(), reaches the module
     * again.
     */
    public static MultiTypeAdapter provideAdapter(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        MultiTypeAdapter adapter = indexStoreModule.adapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }

    public static AdapterFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new AdapterFactory(indexStoreModule);
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }
}
