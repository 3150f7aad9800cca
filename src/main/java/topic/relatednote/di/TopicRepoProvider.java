/*
 * Dagger factory that supplies the topic repository by calling the module's createRepo() on each
 * get(). The component's DoubleCheck wrapper keeps that to one call per component, and a null
 * result throws NullPointerException.
 */
package topic.relatednote.di;

import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicRepoProvider implements Factory<TopicRepo> {
  public final TopicRelatedNoteBuilder.TopicRelatedNoteModule module;

  public TopicRepoProvider(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    this.module = module;
  }

  @Override
  public TopicRepo get() {
    return provideTopicRepo(module);
  }

  public static TopicRepoProvider create(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    return new TopicRepoProvider(module);
  }

  public static TopicRepo provideTopicRepo(TopicRelatedNoteBuilder.TopicRelatedNoteModule instance) {
    return Preconditions.checkNotNull(instance.createRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
