/*
 * Stamps a target builder with the current account's user id, which it reads from AccountManager
 * each time it runs.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import tracker.model.TargetBuilder;

public final class UserIdTrack2 extends Lambda implements Function1 {
    public static final UserIdTrack2 INSTANCE = new UserIdTrack2();

    public UserIdTrack2() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The user info is cast to UserInfoImpl, so any other implementation makes this throw
        // ClassCastException. The id is fetched at invoke time rather than at construction, so it
        // reflects the account current at that moment.
        $receiver.setUserId(((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getUserid());
    }
}
