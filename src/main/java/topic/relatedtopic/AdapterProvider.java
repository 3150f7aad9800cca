/*
 * Dagger factory that hands out the MultiTypeAdapter built by the topic-related module. The
 * component wraps this factory in DoubleCheck, so the module's adapter() runs at most once per
 * component.
 */
package topic.relatedtopic;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final TopicRelatedTopicsBuilder.TopicRelatedTopicsModule module;

    public AdapterProvider(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
        this.module = topicRelatedTopicsModule;
    }

    public static MultiTypeAdapter provideAdapter(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
        // If adapter() returns null, this throws a NullPointerException with this message instead
        // of passing the null on.
        return (MultiTypeAdapter) Preconditions.checkNotNull(topicRelatedTopicsModule.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdapterProvider create(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
        return new AdapterProvider(topicRelatedTopicsModule);
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }
}
