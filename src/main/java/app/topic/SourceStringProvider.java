/*
 * Dagger factory for a String read from the module's getNoteId(); in TopicComponentImpl its cached
 * value backs both sourceName() and getPageId().
 */
package app.topic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SourceStringProvider implements Factory<String> {
  public final TopicBuilder.Module component;

  public SourceStringProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideSourceString(component);
  }

  public static SourceStringProvider create(TopicBuilder.Module instance) {
    return new SourceStringProvider(instance);
  }

  public static String provideSourceString(TopicBuilder.Module component) {
    // A null note id fails here with a NullPointerException.
    return Preconditions.checkNotNull(component.getNoteId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
