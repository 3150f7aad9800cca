/*
 * Supplies the recommend-reason stream by calling the module's createUserCardSubject() and rejects
 * a null result with a NullPointerException. The component wraps this factory in a caching
 * provider, so the controller and the child parts of one card share a single subject.
 */
package app.trend.usercard.user;

import trend.banner.event.RecommendReason;
import app.trend.usercard.user.RecommendUserBuilder.RecommendUserModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;

public final class RecommendSubjectFactory implements Factory<PublishSubject<RecommendReason>> {
  public final RecommendUserModule module;

  public RecommendSubjectFactory(RecommendUserModule module) {
    this.module = module;
  }
  
  public static RecommendSubjectFactory create(RecommendUserModule module) {
    return new RecommendSubjectFactory(module);
  }
  
  public static PublishSubject<RecommendReason> provideRecommendSubject(RecommendUserModule instance) {
    return Preconditions.checkNotNull(instance.createUserCardSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public PublishSubject<RecommendReason> get() {
    return provideRecommendSubject(module);
  }
}
