/*
 * Dagger factory for a PublishSubject of Long taken from the module's provideTimeSubject();
 * TopicComponentImpl wraps it once and serves that one subject from both getPageIdSubject() and
 * getLoadMoreSubject().
 */
package app.topic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class LongSubjectProvider implements Factory<PublishSubject<Long>> {
  public final TopicBuilder.Module component;

  public LongSubjectProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public PublishSubject<Long> get() {
    return provideLongSubject(component);
  }

  public static LongSubjectProvider create(TopicBuilder.Module instance) {
    return new LongSubjectProvider(instance);
  }

  public static PublishSubject<Long> provideLongSubject(TopicBuilder.Module component) {
    // checkNotNull turns a null subject into a NullPointerException with this message.
    return Preconditions.checkNotNull(component.provideTimeSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
