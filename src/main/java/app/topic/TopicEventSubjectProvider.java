package app.topic;

import app.topic.model.TopicInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import o.a.q0.c;

public final class TopicEventSubjectProvider implements Factory<c<TopicInfo>> {
  public final TopicBuilder.Module component;

  public TopicEventSubjectProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public c<TopicInfo> get() {
    return provideTopicEventSubject(component);
  }

  public static TopicEventSubjectProvider create(TopicBuilder.Module instance) {
    return new TopicEventSubjectProvider(instance);
  }

  /**
   * Supplies getTopicInfoSubject() and the controller's base info field. It is a separate binding
   * from TopicEventSubjectProvider's B counterpart, though both carry TopicInfo.
   */
  public static c<TopicInfo> provideTopicEventSubject(TopicBuilder.Module component) {
    return Preconditions.checkNotNull(component.provideJoinClickSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
