/*
 * Dagger factory for the NoteActions binding, filled from the module's provideTrackHelper(); get()
 * delegates to the static provideDependency, so a caller can use either path and get the same
 * lookup.
 */
package app.topic;

import app.social.action.NoteActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyProvider implements Factory<NoteActions> {
  public final TopicBuilder.Module component;

  public DependencyProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public NoteActions get() {
    return provideDependency(component);
  }

  public static DependencyProvider create(TopicBuilder.Module instance) {
    return new DependencyProvider(instance);
  }

  public static NoteActions provideDependency(TopicBuilder.Module component) {
    // If provideTrackHelper() returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(component.provideTrackHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
