/*
 * Dagger factory exposing the module's appBarOffsetChanges() as an Observable of Integer; here the
 * static create returns the stream itself, while provideIntSubject is the method that wraps the
 * module in a new factory.
 */
package app.topic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class IntSubjectProvider implements Factory<Observable<Integer>> {
  public final TopicBuilder.Module component;

  public IntSubjectProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public Observable<Integer> get() {
    return create(component);
  }

  public static Observable<Integer> create(TopicBuilder.Module instance) {
    // A null stream fails at once with a NullPointerException.
    return Preconditions.checkNotNull(instance.appBarOffsetChanges(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IntSubjectProvider provideIntSubject(TopicBuilder.Module component) {
    return new IntSubjectProvider(component);
  }
}
