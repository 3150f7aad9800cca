/*
 * Supplies the follow-update stream by calling the module's createUserClickSubject() and rejects a
 * null result with a NullPointerException. The component wraps this factory in a caching provider,
 * so every consumer of one component receives the same subject rather than a new one per call.
 */
package app.trend.usercard.user;

import trend.banner.event.FollowUpdate;
import app.trend.usercard.user.RecommendUserBuilder.RecommendUserModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;

public final class FollowUpdateSubjectFactory implements Factory<PublishSubject<FollowUpdate>> {
  public final RecommendUserModule module;
  
  public FollowUpdateSubjectFactory(RecommendUserModule module) {
    this.module = module;
  }
  
  public static FollowUpdateSubjectFactory create(RecommendUserModule module) {
    return new FollowUpdateSubjectFactory(module);
  }
  
  public static PublishSubject<FollowUpdate> provideFollowUpdateSubject(RecommendUserModule instance) {
    return Preconditions.checkNotNull(instance.createUserClickSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public PublishSubject<FollowUpdate> get() {
    return provideFollowUpdateSubject(module);
  }
}
