/*
 * Supplies the UserInfo stored in the module, and the component's DoubleCheck wrapper makes every
 * get return that same object. The null check cannot fail through the module shown, because its
 * constructor already rejects a null user.
 */
package app.follow.recommend;

import com.lorvodex.account.entities.UserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoProvider implements Factory<UserInfo> {
    public final RecommendUserRouter.RecommendUserModule module;

    public UserInfoProvider(RecommendUserRouter.RecommendUserModule module) {
        this.module = module;
    }

    public static UserInfoProvider create(RecommendUserRouter.RecommendUserModule module) {
        return new UserInfoProvider(module);
    }

    public static UserInfo provideUserInfo(RecommendUserRouter.RecommendUserModule instance) {
        UserInfo userInfo = instance.getUserInfo();
        return Preconditions.checkNotNull(userInfo, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserInfo get() {
        return provideUserInfo(module);
    }
}
