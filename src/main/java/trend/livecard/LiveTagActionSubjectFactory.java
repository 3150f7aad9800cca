/*
 * Dagger factory for the action subject that the live tag controller subscribes to. get() returns
 * the module's createPublishSubject() through a static provide method and fails with a
 * NullPointerException on null. The component caches the result, so the module is asked only once
 * per component.
 */
package trend.livecard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class LiveTagActionSubjectFactory implements Factory<PublishSubject<Object>> {
  public final LiveCardBuilder.LiveCardScope module;

  public LiveTagActionSubjectFactory(LiveCardBuilder.LiveCardScope module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Object> get() {
    return provideActionSubject(module);
  }

  public static LiveTagActionSubjectFactory create(LiveCardBuilder.LiveCardScope module) {
    return new LiveTagActionSubjectFactory(module);
  }

  public static PublishSubject<Object> provideActionSubject(LiveCardBuilder.LiveCardScope instance) {
    return Preconditions.checkNotNull(instance.createPublishSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
