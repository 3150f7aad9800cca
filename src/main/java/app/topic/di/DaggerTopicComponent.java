package app.topic.di;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.topic.model.TopicInfoV2;

/**
 * Fills a TopicController from one RelatedTopicsModule and one RelatedTopicsDependency.
 */
public final class DaggerTopicComponent
  implements RelatedTopicsBuilder.RelatedTopicsComponent
{
  public Provider<MultiTypeAdapter> adapterProvider;
  public Provider<TopicInfoV2> infoProvider;
  public Provider<RelatedTopicsPresenter> presenterProvider;
  public final RelatedTopicsBuilder.RelatedTopicsDependency sourceModule;
  
  public DaggerTopicComponent(RelatedTopicsBuilder.RelatedTopicsModule module, RelatedTopicsBuilder.RelatedTopicsDependency dependency)
  {
    this.sourceModule = dependency;
    initialize(module, dependency);
  }
  
  public static TopicComponentBuilder builder()
  {
    return new TopicComponentBuilder();
  }
  
  /**
   * Presenter, adapter and info providers are set up once, when the component is constructed.
   */
  public final void initialize(RelatedTopicsBuilder.RelatedTopicsModule module, RelatedTopicsBuilder.RelatedTopicsDependency dependency)
  {
    this.presenterProvider = m.c.a.b(TopicPresenterProvider.create(module));
    this.adapterProvider = m.c.a.b(MultiTypeAdapterProvider.create(module));
    this.infoProvider = m.c.a.b(TopicInfoProvider.create(module));
  }
  
  public final TopicController injectTopicController(TopicController controller)
  {
    // The presenter goes in first. Activity and topic name are read from the dependency on each
    // injection rather than through a stored provider. The topic name becomes the controller's
    // pageId.
    ControllerInjector.injectPresenter(controller, this.presenterProvider.get());
    TopicController_MembersInjector.injectActivity(controller, (TopicActivity)m.c.c.a(this.sourceModule.activity(), "Cannot return null from a non-@Nullable component method"));
    TopicController_MembersInjector.injectAdapter(controller, (MultiTypeAdapter)this.adapterProvider.get());
    TopicController_MembersInjector.injectInfo(controller, (TopicInfoV2)this.infoProvider.get());
    TopicController_MembersInjector.injectPageId(controller, (String)m.c.c.a(this.sourceModule.getTopicName(), "Cannot return null from a non-@Nullable component method"));
    return controller;
  }
  
  @Override
  public void inject(TopicController controller)
  {
    injectTopicController(controller);
  }
  
  /**
   * Setters return the builder for chaining.
   */
  public static final class TopicComponentBuilder
  {
    public RelatedTopicsBuilder.RelatedTopicsModule topicModule;
    public RelatedTopicsBuilder.RelatedTopicsDependency activityModule;
    
    public TopicComponentBuilder() {}
    
    public TopicComponentBuilder activityModule(RelatedTopicsBuilder.RelatedTopicsDependency dependency)
    {
      this.activityModule = ((RelatedTopicsBuilder.RelatedTopicsDependency)m.c.c.a(dependency));
      return this;
    }
    
    /**
     * Both modules must be set before build; each is checked before the component is constructed.
     */
    public RelatedTopicsBuilder.RelatedTopicsComponent build()
    {
      m.c.c.a(this.topicModule, RelatedTopicsBuilder.RelatedTopicsModule.class);
      m.c.c.a(this.activityModule, RelatedTopicsBuilder.RelatedTopicsDependency.class);
      return new DaggerTopicComponent(this.topicModule, this.activityModule);
    }
    
    public TopicComponentBuilder topicModule(RelatedTopicsBuilder.RelatedTopicsModule module)
    {
      this.topicModule = ((RelatedTopicsBuilder.RelatedTopicsModule)m.c.c.a(module));
      return this;
    }
  }
}
