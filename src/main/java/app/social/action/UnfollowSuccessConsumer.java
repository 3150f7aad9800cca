package app.social.action;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.entities.NoteActionResult;

import io.reactivex.functions.Consumer;

public final class UnfollowSuccessConsumer<T> implements Consumer<NoteActionResult> {
    public static final UnfollowSuccessConsumer INSTANCE = new UnfollowSuccessConsumer();

    /**
     * Lowers the local follow count by one per successful result received; the value is not clamped at zero.
     */
    @Override
    public final void accept(NoteActionResult result) {
        UserInfoImpl userInfo = AccountManager.INSTANCE.getUserInfo();
        if (result.getSuccess()) userInfo.setFollows(userInfo.getFollows() - 1);
    }
}
