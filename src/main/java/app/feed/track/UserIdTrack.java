/*
 * Puts the current account's user id, read from AccountManager, onto a target builder. Nothing is
 * captured, so the shared INSTANCE works for every call.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import tracker.model.TargetBuilder;

public final class UserIdTrack extends Lambda implements Function1 {
    public static final UserIdTrack INSTANCE = new UserIdTrack();

    public UserIdTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        // The cast to UserInfoImpl throws ClassCastException if getUserInfo() returns another
        // implementation.
        targetBuilder.setUserId(((UserInfoImpl) AccountManager.getUserInfo()).getUserid());
    }
}
