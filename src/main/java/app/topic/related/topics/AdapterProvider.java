/*
 * Dagger factory for the MultiTypeAdapter held by a RelatedTopicsModule: get() forwards to the
 * static provideAdapter, which calls the module's adapter() on each call and throws a
 * NullPointerException if it returns null.
 */
package app.topic.related.topics;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final RelatedTopicsBuilder.RelatedTopicsModule module;

    public AdapterProvider(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        this.module = relatedTopicsModule;
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }

    public static AdapterProvider create(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        return new AdapterProvider(relatedTopicsModule);
    }

    /**
     * Static so the component can reach the module's adapter without a factory instance; the null
     * check stops a missing adapter at injection time.
     */
    public static MultiTypeAdapter provideAdapter(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        return (MultiTypeAdapter) Preconditions.checkNotNull(relatedTopicsModule.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
