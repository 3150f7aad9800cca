/*
 * A factory for the user list presenter: each get() asks the module for a new UserListPresenter,
 * and the DoubleCheck in DaggerUserListComponent keeps the first one.
 */
package app.videofeed.votesticker.userlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<UserListPresenter> {
  public final UserListBuilder.PresenterModule module;

  public PresenterProvider(UserListBuilder.PresenterModule module) {
    this.module = module;
  }

  public static PresenterProvider create(UserListBuilder.PresenterModule module) {
    return new PresenterProvider(module);
  }

  public static UserListPresenter providePresenter(UserListBuilder.PresenterModule instance) {
      UserListPresenter provided = instance.presenter();
      // If the module returns null, this throws NullPointerException with the given message
      // instead of returning null.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
      return provided;
}

  @Override
  public UserListPresenter get() {
    return providePresenter(module);
  }
}
