/*
 * Dagger factory that supplies the related-topics MultiTypeAdapter by calling the module's adapter
 * method. The component wraps it in DoubleCheck, so the module is asked only once per component.
 */
package matrix.topic.relatedtopic;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final TopicRelatedTopicsBuilder.RelatedTopicsModule module;

    public AdapterProvider(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        this.module = relatedTopicsModule;
    }

    @Override
    public final MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }

    /**
     * Shared by get and by callers without an instance. A null from the module throws
     * NullPointerException here instead of reaching the controller.
     */
    public static MultiTypeAdapter provideAdapter(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        MultiTypeAdapter adapter = relatedTopicsModule.adapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return (MultiTypeAdapter) adapter;
    }

    public static AdapterProvider create(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        return new AdapterProvider(relatedTopicsModule);
    }
}
