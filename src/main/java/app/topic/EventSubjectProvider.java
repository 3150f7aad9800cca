package app.topic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import o.a.q0.c;

import p.q_2;

public final class EventSubjectProvider implements Factory<c<q_2>> {
  public final TopicBuilder.Module component;

  public EventSubjectProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public c<q_2> get() {
    return provideEventSubject(component);
  }

  public static EventSubjectProvider create(TopicBuilder.Module instance) {
    return new EventSubjectProvider(instance);
  }

  /**
   * Shared through DoubleCheck between eventSubject() and the controller's anim subject field. A
   * null from the module throws NullPointerException.
   */
  public static c<q_2> provideEventSubject(TopicBuilder.Module component) {
    return Preconditions.checkNotNull(component.provideTopicAnimSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
