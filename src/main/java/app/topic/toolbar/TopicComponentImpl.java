/*
 * Builds the toolbar screen's object graph by hand in Dagger's component style. The nested Builder
 * collects a module and a dependency object, and build constructs the component. inject then fills
 * a TopicController. The presenter comes from the module through TopicPresenterFactory and is
 * memoized for the component's lifetime. The activity, page id and streams are read from the
 * dependency object on every injection and written into the controller through
 * TopicControllerInjector. The constructor runs initialize, so presenterProvider is set before any
 * inject call can use it.
 */
package app.topic.toolbar;

import app.framework.ControllerInjector;

import javax.inject.Provider;

public final class TopicComponentImpl implements TopicToolBarBuilder.TopicToolBarComponent {
  /**
   * Kept so that injectController can read the activity, page id and streams on every injection
   * rather than once at construction.
   */
  public final TopicToolBarBuilder.TopicToolBarDependency dependencies;

  public Provider<app.topic.toolbar.TopicToolBarPresenter> presenterProvider;

  public TopicComponentImpl(TopicToolBarBuilder.TopicToolBarModule topicToolBarModuleParam, TopicToolBarBuilder.TopicToolBarDependency topicToolBarDependencyParam) {
    this.dependencies = topicToolBarDependencyParam;
    initialize(topicToolBarModuleParam, topicToolBarDependencyParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final TopicToolBarBuilder.TopicToolBarModule topicToolBarModuleParam,
      final TopicToolBarBuilder.TopicToolBarDependency topicToolBarDependencyParam) {
    // DoubleCheck.provider memoizes the factory, so each injectController call on this component
    // gets the same presenter. Without it, every injection would call module.presenter() again
    // through TopicPresenterFactory.get.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(app.topic.toolbar.TopicPresenterFactory.create(topicToolBarModuleParam));
  }

  @Override
  public void inject(TopicController controller) {
    injectController(controller);
  }

  public final TopicController injectController(TopicController instance) {
    ControllerInjector.injectPresenter(instance, this.presenterProvider.get());
    // Each dependency getter is null-checked at injection time. A getter that returns null fails
    // here with a NullPointerException carrying this message instead of leaving an unset field in
    // the controller.
    TopicControllerInjector.setActivity(instance, dagger.internal.Preconditions.checkNotNull(dependencies.activity(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setPageId(instance, dagger.internal.Preconditions.checkNotNull(dependencies.getTopicId(), "Cannot return null from a non-@Nullable component method"));
    // Getters map to controller fields by position, not by name. The event stream becomes
    // topicBaseInfoSubject, the visibility stream toolBarModeSubject, the scroll-offset stream
    // headerImageRatioSubject and the tick stream totalUserCountSubject, so swapping lines changes
    // which consumer each stream drives.
    TopicControllerInjector.setTopicBaseInfo(instance, dagger.internal.Preconditions.checkNotNull(dependencies.getEventStream(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setIntSignal(instance, dagger.internal.Preconditions.checkNotNull(dependencies.getCountStream(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setToolBarMode(instance, dagger.internal.Preconditions.checkNotNull(dependencies.getVisibilityStream(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setHeaderImageRatio(instance, dagger.internal.Preconditions.checkNotNull(dependencies.getScrollOffsetStream(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setTotalUserCount(instance, dagger.internal.Preconditions.checkNotNull(dependencies.getTickStream(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public TopicToolBarBuilder.TopicToolBarModule topicToolBarModule;

    public TopicToolBarBuilder.TopicToolBarDependency topicToolBarDependency;

    public Builder() {
    }

    public Builder module(TopicToolBarBuilder.TopicToolBarModule module) {
      // Null is rejected as soon as it is passed, so build only has to catch a setter that was
      // never called.
      this.topicToolBarModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependencies(TopicToolBarBuilder.TopicToolBarDependency dependency) {
      this.topicToolBarDependency = dagger.internal.Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * Both module and dependency must have been set before build. Each one is passed with its
     * class to Preconditions.checkBuilderRequirement before the component is constructed.
     */
    public TopicToolBarBuilder.TopicToolBarComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(topicToolBarModule, TopicToolBarBuilder.TopicToolBarModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(topicToolBarDependency, TopicToolBarBuilder.TopicToolBarDependency.class);
      return new TopicComponentImpl(topicToolBarModule, topicToolBarDependency);
    }
  }
}
