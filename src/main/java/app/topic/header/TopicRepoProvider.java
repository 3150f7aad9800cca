/*
 * Dagger factory that gets a TopicRepo from the module's createRepo(). get delegates to the static
 * provideTopicRepo, which throws NullPointerException if the module returns null.
 */
package app.topic.header;

import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicRepoProvider implements Factory<TopicRepo> {
    public final TopicHeaderBuilder.TopicHeaderModule module;

    public TopicRepoProvider(TopicHeaderBuilder.TopicHeaderModule topicHeaderModule) {
        this.module = topicHeaderModule;
    }

    public static TopicRepoProvider create(TopicHeaderBuilder.TopicHeaderModule topicHeaderModule) {
        return new TopicRepoProvider( topicHeaderModule);
    }

    public static TopicRepo provideTopicRepo(TopicHeaderBuilder.TopicHeaderModule topicHeaderModule) {
        TopicRepo topicRepo = topicHeaderModule.createRepo();
        Preconditions.checkNotNull(topicRepo, "Cannot return null from a non-@Nullable @Provides method");
        return topicRepo;
    }

    @Override
    public TopicRepo get() {
        return provideTopicRepo( this.module);
    }

}
