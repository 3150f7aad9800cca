/*
 * Dagger factory for the TopicRepo returned by the module's provideTopicRepo(); TopicComponentImpl
 * caches it and injects it into TopicController, while inject(TopicRepo) separately fills in a
 * repo's NoteActions.
 */
package app.topic;

import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicRepoProvider implements Factory<TopicRepo> {
  public final TopicBuilder.Module component;

  public TopicRepoProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public TopicRepo get() {
    return provideTopicRepo(component);
  }

  public static TopicRepoProvider create(TopicBuilder.Module instance) {
    return new TopicRepoProvider(instance);
  }

  public static TopicRepo provideTopicRepo(TopicBuilder.Module component) {
    // A null repo throws a NullPointerException.
    return Preconditions.checkNotNull(component.provideTopicRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
