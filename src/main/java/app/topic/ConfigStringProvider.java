/*
 * Dagger factory for a String read from the module's getTopicId() each time get() runs; create
 * wraps the module and provideConfigString does the lookup.
 */
package app.topic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStringProvider implements Factory<String> {
  public final TopicBuilder.Module component;

  public ConfigStringProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideConfigString(component);
  }

  public static ConfigStringProvider create(TopicBuilder.Module instance) {
    return new ConfigStringProvider(instance);
  }

  public static String provideConfigString(TopicBuilder.Module component) {
    // A null topic id is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(component.getTopicId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
