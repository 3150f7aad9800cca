/*
 * Logs a fixed message through AppLogger when the profile refresh succeeds and ignores the
 * UserInfo it receives. updateProfile uses the shared INSTANCE.
 */
package app.login.baseinfo;

import com.lorvodex.account.entities.UserInfo;

import com.app.base.utils.AppLogger;

import io.reactivex.functions.Consumer;

public final class UpdateSuccessConsumer<T> implements Consumer<UserInfo> {
    public static final UpdateSuccessConsumer INSTANCE = new UpdateSuccessConsumer();

    public UpdateSuccessConsumer() {
    }

    @Override
    public final void accept(UserInfo userInfo) {
        AppLogger.log("个人信息更新成功");
    }
}
