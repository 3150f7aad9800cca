/*
 * Supplies a FollowPresenter by asking the module for one on each get; DaggerFollowComponent wraps
 * this factory in DoubleCheck, so through the component the module is asked only once.
 */
package app.trend.usercard.user.follow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowPresenter_Factory implements Factory<FollowPresenter> {
  public final FollowBuilder.FollowModule module;

  public FollowPresenter_Factory(FollowBuilder.FollowModule module) {
    this.module = module;
  }

  @Override
  public FollowPresenter get() {
    return proxyPresenter(module);
  }

  public static FollowPresenter_Factory create(FollowBuilder.FollowModule module) {
    return new FollowPresenter_Factory(module);
  }

  /**
   * A null from the module's presenter method fails here with NullPointerException carrying the
   * given message, so get never returns null.
   */
  public static FollowPresenter proxyPresenter(FollowBuilder.FollowModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
