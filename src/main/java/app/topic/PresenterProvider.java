/*
 * Dagger factory that supplies the TopicPresenter returned by the module's presenter(); get() asks
 * the module anew on each call, so any caching comes from the DoubleCheck wrapper that
 * TopicComponentImpl adds.
 */
package app.topic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TopicPresenter> {
  public final TopicBuilder.Module component;

  public PresenterProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public TopicPresenter get() {
    return providePresenter(component);
  }

  public static PresenterProvider create(TopicBuilder.Module instance) {
    return new PresenterProvider(instance);
  }

  public static TopicPresenter providePresenter(TopicBuilder.Module component) {
    // A null presenter throws a NullPointerException.
    return Preconditions.checkNotNull(component.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
