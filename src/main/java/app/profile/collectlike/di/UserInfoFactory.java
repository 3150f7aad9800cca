/*
 * Adapts the scope module's getUserInfo into a Dagger Factory for the component.
 */
package app.profile.collectlike.di;

import com.lorvodex.account.entities.UserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoFactory implements Factory<UserInfo> {
  public final CollectLikePopBuilder.CollectLikeScope module;

  public UserInfoFactory(CollectLikePopBuilder.CollectLikeScope module) {
    this.module = module;
  }

  public static UserInfoFactory create(CollectLikePopBuilder.CollectLikeScope module) {
    return new UserInfoFactory(module);
  }

  public static UserInfo provideUserInfo(CollectLikePopBuilder.CollectLikeScope module) {
    // A null user throws NullPointerException here, so this path never sets the controller's
    // userInfo field to null.
    return Preconditions.checkNotNull(module.getUserInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserInfo get() {
    return provideUserInfo(module);
  }
}
