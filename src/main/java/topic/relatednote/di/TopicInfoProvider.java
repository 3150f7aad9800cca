/*
 * Dagger factory that supplies the topic title object from the module's getTitle(). The controller
 * later reads its name for the header, and a null from the module throws NullPointerException.
 */
package topic.relatednote.di;

import app.topic.model.TopicTitle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicInfoProvider implements Factory<TopicTitle> {
  public final TopicRelatedNoteBuilder.TopicRelatedNoteModule module;

  public TopicInfoProvider(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    this.module = module;
  }

  @Override
  public TopicTitle get() {
    return provideTopicInfo(module);
  }

  /**
   * create is what the component calls; the constructor only stores the module.
   */
  public static TopicInfoProvider create(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    return new TopicInfoProvider(module);
  }

  public static TopicTitle provideTopicInfo(TopicRelatedNoteBuilder.TopicRelatedNoteModule instance) {
    return Preconditions.checkNotNull(instance.getTitle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
