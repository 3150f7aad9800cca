/*
 * Factory that reads the topic users info from the module on each get call and fails with a
 * NullPointerException when the module returns null. DaggerTopicComponent wraps it in a caching
 * provider, so the module is asked only on first use per component.
 */
package app.topic.di;

import app.topic.model.TopicUsersInfo;

public final class TopicInfoProvider
  implements dagger.internal.Factory<TopicUsersInfo>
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
  
  public static TopicUsersInfo provideInfo(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    return (TopicUsersInfo)dagger.internal.Preconditions.checkNotNull(module.getInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public TopicUsersInfo get()
  {
    return provideInfo(this.module);
  }
}
