/*
 * Dagger factory that asks the module's presenter method on each get call and throws
 * NullPointerException if it returns null. The component wraps it in DoubleCheck, so the module is
 * asked once per component.
 */
package app.profile.basicinfo.hey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<ProfileUserInfoHeyPresenter> {
  private final HeyBuilder.PresenterModule module;

  public PresenterFactory(HeyBuilder.PresenterModule module) {
    this.module = module;
  }

  @Override
  public ProfileUserInfoHeyPresenter get() {
    return providePresenter(module);
  }

  public static PresenterFactory create(HeyBuilder.PresenterModule module) {
    return new PresenterFactory(module);
  }

  public static ProfileUserInfoHeyPresenter providePresenter(HeyBuilder.PresenterModule instance) {
    ProfileUserInfoHeyPresenter provided = instance.presenter();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
