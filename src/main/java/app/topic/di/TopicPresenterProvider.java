/*
 * Factory that takes the presenter from the module on each get call and turns a null result into a
 * NullPointerException. Because DaggerTopicComponent caches it, every controller injected by one
 * component gets the same presenter.
 */
package app.topic.di;

public final class TopicPresenterProvider
  implements dagger.internal.Factory<RelatedTopicsPresenter>
{
  public final RelatedTopicsBuilder.RelatedTopicsModule module;
  
  public TopicPresenterProvider(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    this.module = module;
  }
  
  public static TopicPresenterProvider create(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    return new TopicPresenterProvider(module);
  }
  
  public static RelatedTopicsPresenter providePresenter(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    return (RelatedTopicsPresenter)dagger.internal.Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public RelatedTopicsPresenter get()
  {
    return providePresenter(this.module);
  }
}
