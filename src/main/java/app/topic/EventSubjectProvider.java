/*
 * Dagger factory for a PublishSubject of kotlin Unit, a signal stream with no payload, taken from
 * the module's provideTopicAnimSubject(); get() calls the static provideEventSubject each time and
 * keeps no cache of its own.
 */
package app.topic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class EventSubjectProvider implements Factory<PublishSubject<Unit>> {
  public final TopicBuilder.Module component;

  public EventSubjectProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public PublishSubject<Unit> get() {
    return provideEventSubject(component);
  }

  public static EventSubjectProvider create(TopicBuilder.Module instance) {
    return new EventSubjectProvider(instance);
  }

  public static PublishSubject<Unit> provideEventSubject(TopicBuilder.Module component) {
    // A null subject from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(component.provideTopicAnimSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
