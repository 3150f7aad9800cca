/*
 * Factory that produces the toolbar presenter from the module. get delegates to providePresenter,
 * which calls module.presenter() and throws NullPointerException if that returns null.
 */
package app.topic.toolbar;

public final class TopicPresenterFactory implements dagger.internal.Factory<TopicToolBarPresenter> {
  public final TopicToolBarBuilder.TopicToolBarModule module;

  public TopicPresenterFactory(TopicToolBarBuilder.TopicToolBarModule module) {
    this.module = module;
  }

  public static app.topic.toolbar.TopicPresenterFactory create(TopicToolBarBuilder.TopicToolBarModule module) {
    return new TopicPresenterFactory(module);
  }

  public static TopicToolBarPresenter providePresenter(TopicToolBarBuilder.TopicToolBarModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TopicToolBarPresenter get() {
    // Each call asks the module again. TopicComponentImpl wraps this factory with DoubleCheck so
    // the presenter is produced once per component.
    return providePresenter(module);
  }
}
