package app.social.action;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.entities.NoteActionResult;

import io.reactivex.functions.Consumer;

public final class FollowSuccessConsumer<T> implements Consumer<NoteActionResult> {
    public static final FollowSuccessConsumer INSTANCE = new FollowSuccessConsumer();

    /**
     * Raises the local follow count by one for every result received, whatever the result holds.
     */
    @Override
    public final void accept(NoteActionResult result) {
        UserInfoImpl userInfo = AccountManager.INSTANCE.getUserInfo();
        userInfo.setFollows(userInfo.getFollows() + 1);
    }
}
