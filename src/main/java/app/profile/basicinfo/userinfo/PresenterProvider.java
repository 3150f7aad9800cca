/*
 * Supplies the RecommendUserPresenter by asking the presenter module for it on each get, and
 * throws a NullPointerException with the message below if the module returns null.
 */
package app.profile.basicinfo.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<RecommendUserPresenter> {
  private final RecommendUserBuilder.PresenterModule module;

  public PresenterProvider(RecommendUserBuilder.PresenterModule module) {
    this.module = module;
  }

  @Override
  public RecommendUserPresenter get() {
    return providePresenter(module);
  }

  /**
   * This factory holds no cache; RepoComponentImpl wraps it in DoubleCheck so that one presenter
   * is created per component.
   */
  public static PresenterProvider create(RecommendUserBuilder.PresenterModule module) {
    return new PresenterProvider(module);
  }

  public static RecommendUserPresenter providePresenter(RecommendUserBuilder.PresenterModule module) {
    return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
