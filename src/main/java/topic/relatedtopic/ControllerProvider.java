/*
 * Dagger factory that supplies the module's TopicMovieInfo. The component injects it into the
 * controller's info field, and its DoubleCheck wrapping reuses one instance.
 */
package topic.relatedtopic;

import app.topic.model.TopicMovieInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerProvider implements Factory<TopicMovieInfo> {
    public final TopicRelatedTopicsBuilder.TopicRelatedTopicsModule module;

    public ControllerProvider(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
        this.module = topicRelatedTopicsModule;
    }

    public static ControllerProvider create(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
        return new ControllerProvider(topicRelatedTopicsModule);
    }

    public static TopicMovieInfo provideController(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
        // If info() returns null, this fails with a NullPointerException, so injection never
        // stores a null info.
        return (TopicMovieInfo) Preconditions.checkNotNull(topicRelatedTopicsModule.info(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TopicMovieInfo get() {
        return provideController(this.module);
    }
}
