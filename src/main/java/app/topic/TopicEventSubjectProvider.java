/*
 * Dagger factory for a PublishSubject of TopicInfo taken from the module's
 * provideJoinClickSubject(); TopicComponentImpl caches it for getTopicInfoSubject() and the
 * controller's base-info subject, apart from the stream TopicEventSubjectBProvider supplies.
 */
package app.topic;

import app.topic.model.TopicInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class TopicEventSubjectProvider implements Factory<PublishSubject<TopicInfo>> {
  public final TopicBuilder.Module component;

  public TopicEventSubjectProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public PublishSubject<TopicInfo> get() {
    return provideTopicEventSubject(component);
  }

  public static TopicEventSubjectProvider create(TopicBuilder.Module instance) {
    return new TopicEventSubjectProvider(instance);
  }

  public static PublishSubject<TopicInfo> provideTopicEventSubject(TopicBuilder.Module component) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(component.provideJoinClickSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
