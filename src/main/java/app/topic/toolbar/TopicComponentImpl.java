package app.topic.toolbar;

import app.framework.ControllerInjector;

import javax.inject.Provider;

/**
 * Component that builds the topic toolbar's presenter and injects a TopicController. It is created
 * only through Builder, which supplies one module and one dependency object.
 */
public final class TopicComponentImpl implements TopicToolBarBuilder.TopicToolBarComponent {
  public final TopicToolBarBuilder.TopicToolBarDependency dependencies;

  public Provider<app.topic.toolbar.TopicToolBarPresenter> presenterProvider;

  public TopicComponentImpl(TopicToolBarBuilder.TopicToolBarModule topicToolBarModuleParam, TopicToolBarBuilder.TopicToolBarDependency topicToolBarDependencyParam) {
    this.dependencies = topicToolBarDependencyParam;
    // dependencies is set before initialize runs, so every later injectController call reads this
    // same dependency object.
    initialize(topicToolBarModuleParam, topicToolBarDependencyParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final TopicToolBarBuilder.TopicToolBarModule topicToolBarModuleParam,
      final TopicToolBarBuilder.TopicToolBarDependency topicToolBarDependencyParam) {
    // The presenter provider is built once per component from the module, and every inject call
    // takes its presenter from it.
    this.presenterProvider = m.c.a.b(app.topic.toolbar.TopicPresenterFactory.create(topicToolBarModuleParam));
  }

  @Override
  public void inject(TopicController controller) {
    injectController(controller);
  }

  /**
   * Sets the presenter first and then the seven dependency values, each read again from the
   * dependency object on every call. Returns the instance it was given.
   */
  public final TopicController injectController(TopicController instance) {
    ControllerInjector.injectPresenter(instance, this.presenterProvider.get());
    TopicControllerInjector.setActivity(instance, m.c.c.a(dependencies.activity(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setPageId(instance, m.c.c.a(dependencies.getTopicId(), "Cannot return null from a non-@Nullable component method"));
    // Getter and setter names do not match. The event stream becomes topic info, visibility
    // becomes toolbar mode, scroll offset becomes header image ratio, and the tick stream becomes
    // the total user count.
    TopicControllerInjector.setTopicBaseInfo(instance, m.c.c.a(dependencies.getEventStream(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setIntSignal(instance, m.c.c.a(dependencies.getCountStream(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setToolBarMode(instance, m.c.c.a(dependencies.getVisibilityStream(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setHeaderImageRatio(instance, m.c.c.a(dependencies.getScrollOffsetStream(), "Cannot return null from a non-@Nullable component method"));
    TopicControllerInjector.setTotalUserCount(instance, m.c.c.a(dependencies.getTickStream(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public TopicToolBarBuilder.TopicToolBarModule topicToolBarModule;

    public TopicToolBarBuilder.TopicToolBarDependency topicToolBarDependency;

    public Builder() {
    }

    public Builder module(TopicToolBarBuilder.TopicToolBarModule module) {
      this.topicToolBarModule = m.c.c.a(module);
      return this;
    }

    public Builder dependencies(TopicToolBarBuilder.TopicToolBarDependency dependency) {
      this.topicToolBarDependency = m.c.c.a(dependency);
      return this;
    }

    /**
     * Both module and dependency must have been set before build. Each one is passed with its
     * class to m.c.c.a before the component is constructed.
     */
    public TopicToolBarBuilder.TopicToolBarComponent build() {
      m.c.c.a(topicToolBarModule, TopicToolBarBuilder.TopicToolBarModule.class);
      m.c.c.a(topicToolBarDependency, TopicToolBarBuilder.TopicToolBarDependency.class);
      return new TopicComponentImpl(topicToolBarModule, topicToolBarDependency);
    }
  }
}
