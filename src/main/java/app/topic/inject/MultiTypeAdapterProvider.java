/*
 * Dagger factory that produces the page's MultiTypeAdapter by asking the scope module for it.
 * create wraps the module, and get delegates to the static provideAdapter, which rejects a null
 * adapter with NullPointerException.
 */
package app.topic.inject;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiTypeAdapterProvider implements Factory<MultiTypeAdapter> {
    public final AltRelatedTopicsBuilder.AltRelatedTopicsScope module;

    public MultiTypeAdapterProvider(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
        this.module = altRelatedTopicsScope;
    }

    public static MultiTypeAdapter provideAdapter(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
        MultiTypeAdapter adapter = altRelatedTopicsScope.adapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }

    public static MultiTypeAdapterProvider create(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
        return new MultiTypeAdapterProvider(altRelatedTopicsScope);
    }

    /**
     * Not cached here; DaggerTopicComponent wraps this factory in DoubleCheck, so the module is
     * asked only once per component.
     */
    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }
}
