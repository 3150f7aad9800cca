/*
 * Builds the dependency graph for the related-topics screen and writes it into a TopicController.
 * TopicComponentBuilder collects a module and a dependency, and both are required. The constructor
 * keeps the dependency and wraps the module's presenter, adapter and info factories in DoubleCheck
 * providers. inject then fills the controller's presenter, activity, adapter, info and page id.
 * The controller's onAttach reads those fields, so injection must run before attach.
 */
package app.topic.di;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.topic.model.TopicUsersInfo;

public final class DaggerTopicComponent
  implements RelatedTopicsBuilder.RelatedTopicsComponent
{
  /**
   * Each of these three providers caches its first result, so every controller injected by one
   * component shares one presenter, one adapter and one info object.
   */
  public Provider<MultiTypeAdapter> adapterProvider;
  public Provider<TopicUsersInfo> infoProvider;
  public Provider<RelatedTopicsPresenter> presenterProvider;
  /**
   * Kept so the activity and topic name can be read from it again on every injection; they are not
   * cached.
   */
  public final RelatedTopicsBuilder.RelatedTopicsDependency sourceModule;
  
  public DaggerTopicComponent(RelatedTopicsBuilder.RelatedTopicsModule module, RelatedTopicsBuilder.RelatedTopicsDependency dependency)
  {
    this.sourceModule = dependency;
    // Runs before any inject call can happen, because inject dereferences all three provider
    // fields.
    initialize(module, dependency);
  }
  
  public static TopicComponentBuilder builder()
  {
    return new TopicComponentBuilder();
  }
  
  public final void initialize(RelatedTopicsBuilder.RelatedTopicsModule module, RelatedTopicsBuilder.RelatedTopicsDependency dependency)
  {
    this.presenterProvider = dagger.internal.DoubleCheck.provider(TopicPresenterProvider.create(module));
    this.adapterProvider = dagger.internal.DoubleCheck.provider(MultiTypeAdapterProvider.create(module));
    this.infoProvider = dagger.internal.DoubleCheck.provider(TopicInfoProvider.create(module));
  }
  
  public final TopicController injectTopicController(TopicController controller)
  {
    ControllerInjector.injectPresenter(controller, this.presenterProvider.get());
    // A null activity or topic name from the dependency fails here with a NullPointerException
    // instead of leaving the controller's field unset; the presenter, adapter and info are
    // null-checked inside their own factories.
    TopicController_MembersInjector.injectActivity(controller, (TopicActivity)dagger.internal.Preconditions.checkNotNull(this.sourceModule.activity(), "Cannot return null from a non-@Nullable component method"));
    TopicController_MembersInjector.injectAdapter(controller, (MultiTypeAdapter)this.adapterProvider.get());
    TopicController_MembersInjector.injectInfo(controller, (TopicUsersInfo)this.infoProvider.get());
    TopicController_MembersInjector.injectPageId(controller, (String)dagger.internal.Preconditions.checkNotNull(this.sourceModule.getTopicName(), "Cannot return null from a non-@Nullable component method"));
    return controller;
  }
  
  @Override
  public void inject(TopicController controller)
  {
    injectTopicController(controller);
  }
  
  public static final class TopicComponentBuilder
  {
    public RelatedTopicsBuilder.RelatedTopicsModule topicModule;
    public RelatedTopicsBuilder.RelatedTopicsDependency activityModule;
    
    public TopicComponentBuilder() {}
    
    public TopicComponentBuilder activityModule(RelatedTopicsBuilder.RelatedTopicsDependency dependency)
    {
      this.activityModule = ((RelatedTopicsBuilder.RelatedTopicsDependency)dagger.internal.Preconditions.checkNotNull(dependency));
      return this;
    }
    
    public RelatedTopicsBuilder.RelatedTopicsComponent build()
    {
      // Both parts must be set before build. A missing one makes build throw an
      // IllegalStateException naming that class, whatever order the setters were called in.
      dagger.internal.Preconditions.checkBuilderRequirement(this.topicModule, RelatedTopicsBuilder.RelatedTopicsModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(this.activityModule, RelatedTopicsBuilder.RelatedTopicsDependency.class);
      return new DaggerTopicComponent(this.topicModule, this.activityModule);
    }
    
    public TopicComponentBuilder topicModule(RelatedTopicsBuilder.RelatedTopicsModule module)
    {
      this.topicModule = ((RelatedTopicsBuilder.RelatedTopicsModule)dagger.internal.Preconditions.checkNotNull(module));
      return this;
    }
  }
}
