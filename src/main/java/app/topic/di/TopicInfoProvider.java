package app.topic.di;

import app.topic.model.TopicInfo3;

/**
 * Supplies the topic info from RelatedTopicsModule.getInfo(). get() asks the module on every call;
 * any caching happens outside this class.
 */
public final class TopicInfoProvider
  implements dagger.internal.Factory<TopicInfo3>
{
  public final RelatedTopicsBuilder.RelatedTopicsModule module;
  
  public TopicInfoProvider(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    this.module = module;
  }
  
  public static TopicInfoProvider create(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    return new TopicInfoProvider(module);
  }
  
  public static TopicInfo3 provideInfo(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    return (TopicInfo3)dagger.internal.Preconditions.checkNotNull(module.getInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public TopicInfo3 get()
  {
    return provideInfo(this.module);
  }
}
