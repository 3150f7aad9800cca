/*
 * Dagger factory for a PublishSubject of TopicInfo taken from the module's
 * provideTopicInfoSubject(); in TopicComponentImpl it backs getTopicInfoStream() and the
 * controller's plugin-info subject, separate from TopicEventSubjectProvider's stream.
 */
package app.topic;

import app.topic.model.TopicInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class TopicEventSubjectBProvider implements Factory<PublishSubject<TopicInfo>> {
  public final TopicBuilder.Module component;

  public TopicEventSubjectBProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public PublishSubject<TopicInfo> get() {
    return provideTopicEventSubjectB(component);
  }

  public static TopicEventSubjectBProvider create(TopicBuilder.Module instance) {
    return new TopicEventSubjectBProvider(instance);
  }

  public static PublishSubject<TopicInfo> provideTopicEventSubjectB(TopicBuilder.Module component) {
    // A null subject throws a NullPointerException with this message.
    return Preconditions.checkNotNull(component.provideTopicInfoSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
