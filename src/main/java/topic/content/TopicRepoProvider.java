/*
 * Dagger factory that calls the module's topicRepo() on every get(). TopicComponentImpl memoizes
 * it through DoubleCheck.
 */
package topic.content;

import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicRepoProvider implements Factory<TopicRepo> {
    public TopicRepoProvider(TopicContentBuilder.TopicContentBinding module) {
        this.module = module;
    }
    
    public static  TopicRepoProvider create(TopicContentBuilder.TopicContentBinding module) {
        return new TopicRepoProvider(module);
    }
    
    public static  TopicRepo provideTopicRepo(TopicContentBuilder.TopicContentBinding instance) {
        // A null repository throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(instance.topicRepo(), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    @Override
    public  TopicRepo get() {
        return provideTopicRepo(module);
    }
    
    public final TopicContentBuilder.TopicContentBinding module;
}
