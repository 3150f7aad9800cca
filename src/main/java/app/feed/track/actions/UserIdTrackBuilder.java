package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.AccountManager;
import app.account.model.UserInfoImpl;

import tracker.model.TargetBuilder;

/**
 * Stamps the current account's user id on a TargetBuilder.
 */
public final class UserIdTrackBuilder extends Lambda implements Function1 {
    public static final UserIdTrackBuilder INSTANCE = new UserIdTrackBuilder();
    public UserIdTrackBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Read on each invoke, not cached; a result that is not a UserInfoImpl throws
        // ClassCastException.
        receiver.setUserId(((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getUserid());
    }
}
