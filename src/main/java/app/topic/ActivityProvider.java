/*
 * Dagger factory that hands out the TopicActivity held by a TopicBuilder.Module; here the static
 * create returns the activity itself, while provideActivity is the method that wraps the module in
 * a new factory.
 */
package app.topic;

import com.lorvodex.matrix.v2.topic.TopicActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<TopicActivity> {
  public final TopicBuilder.Module component;

  public ActivityProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public TopicActivity get() {
    return create(component);
  }

  public static TopicActivity create(TopicBuilder.Module instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityProvider provideActivity(TopicBuilder.Module component) {
    return new ActivityProvider(component);
  }
}
