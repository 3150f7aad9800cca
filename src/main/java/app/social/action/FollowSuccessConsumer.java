/*
 * Keeps the follow count on AccountManager's UserInfoImpl in step with follow requests;
 * UserActions.follow attaches the shared INSTANCE through doOnNext, so it runs once per emitted
 * result, before delivery moves to the main thread.
 */
package app.social.action;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.entities.NoteActionResult;

import io.reactivex.functions.Consumer;

public final class FollowSuccessConsumer<T> implements Consumer<NoteActionResult> {
    public static final FollowSuccessConsumer INSTANCE = new FollowSuccessConsumer();

    /**
     * Raises the local follow count by one for every successful result received.
     */
    @Override
    public final void accept(NoteActionResult result) {
        UserInfoImpl userInfo = AccountManager.INSTANCE.getUserInfo();
        if (result.getSuccess()) userInfo.setFollows(userInfo.getFollows() + 1);
    }
}
