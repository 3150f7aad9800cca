/*
 * Dagger factory that supplies the related-topics MultiTypeAdapter from
 * RelatedTopicsScope.adapter(); get and the static provideAdapter share one path, and
 * TopicPageComponent wraps this factory in DoubleCheck so the adapter is built once per component.
 */
package app.topic.relatedtopic;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiTypeAdapterProvider implements Factory<MultiTypeAdapter> {
    public final RelatedTopicsBuilder.RelatedTopicsScope module;

    public MultiTypeAdapterProvider(RelatedTopicsBuilder.RelatedTopicsScope module) {

        this.module = module;
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(module);
    }

    public static MultiTypeAdapterProvider create(RelatedTopicsBuilder.RelatedTopicsScope module) {
        return new MultiTypeAdapterProvider(module);
    }

    public static MultiTypeAdapter provideAdapter(RelatedTopicsBuilder.RelatedTopicsScope instance) {
        // A null adapter throws NullPointerException with this message instead of being injected.
        return Preconditions.checkNotNull(instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
