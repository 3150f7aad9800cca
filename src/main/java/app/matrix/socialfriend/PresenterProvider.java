/*
 * Supplies a SocialFriendPresenter by asking the held PresenterModule for a new one on each get
 * call. SocialFriendComponent wraps this provider in DoubleCheck, so the module is asked only
 * once. A null presenter fails checkNotNull with the given message.
 */
package app.matrix.socialfriend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<SocialFriendPresenter> {
  public final SocialFriendBuilder.PresenterModule module;

  public PresenterProvider(SocialFriendBuilder.PresenterModule module) {
    this.module  = module;
  }

  @Override
  public SocialFriendPresenter get() {
    return providePresenter(module);
  }

  public static PresenterProvider create(SocialFriendBuilder.PresenterModule module) {
    return new PresenterProvider(module);
  }

  public static SocialFriendPresenter providePresenter(SocialFriendBuilder.PresenterModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
