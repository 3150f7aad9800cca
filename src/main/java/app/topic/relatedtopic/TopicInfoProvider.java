/*
 * Dagger factory that reads the TopicFilterInfo from RelatedTopicsScope.getInfo(); get routes
 * through provideInfo, and TopicPageComponent caches the result with DoubleCheck before it reaches
 * TopicController.info.
 */
package app.topic.relatedtopic;

import app.topic.model.filter.TopicFilterInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicInfoProvider implements Factory<TopicFilterInfo> {
    public final RelatedTopicsBuilder.RelatedTopicsScope module;

    public TopicInfoProvider(RelatedTopicsBuilder.RelatedTopicsScope module) {

        this.module = module;
    }

    @Override
    public TopicFilterInfo get() {
        return provideInfo(module);
    }

    public static TopicInfoProvider create(RelatedTopicsBuilder.RelatedTopicsScope module) {
        return new TopicInfoProvider(module);
    }

    public static TopicFilterInfo provideInfo(RelatedTopicsBuilder.RelatedTopicsScope instance) {
        // Null info throws NullPointerException here, so injectInfo never receives null from this
        // factory.
        return Preconditions.checkNotNull(instance.getInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
