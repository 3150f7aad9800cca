/*
 * Supplies the user-card presenter by asking the module for it and throws NullPointerException if
 * the module returns null. The component wraps this factory in a caching provider, so the module
 * is asked at most once per component.
 */
package app.trend.usercard.user;

import app.trend.usercard.user.RecommendUserBuilder.RecommendUserModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  public final RecommendUserModule module;
  public UserPresenterFactory(RecommendUserModule module) {
    this.module = module;
  }
  
  public static UserPresenterFactory create(RecommendUserModule module) {
    return new UserPresenterFactory(module);
  }
  
  public static UserPresenter providePresenter(RecommendUserModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public UserPresenter get() {
    return providePresenter(module);
  }
}
