package app.trend.usercard.user;

import trend.banner.event.FollowUpdate;
import app.trend.usercard.user.RecommendUserBuilder.RecommendUserModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import o.a.q0.c;

/**
 * Supplies the follow-update stream from the module. Caching comes only from the component's
 * DoubleCheck; on its own, each get calls the module again.
 */
public final class FollowUpdateSubjectFactory implements Factory<c<FollowUpdate>> {
  public final RecommendUserModule module;
  
  public FollowUpdateSubjectFactory(RecommendUserModule module) {
    this.module = module;
  }
  
  public static FollowUpdateSubjectFactory create(RecommendUserModule module) {
    return new FollowUpdateSubjectFactory(module);
  }
  
  public static c<FollowUpdate> provideFollowUpdateSubject(RecommendUserModule instance) {
    // A null stream from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.createUserClickSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public c<FollowUpdate> get() {
    return provideFollowUpdateSubject(module);
  }
}
