/*
 * Stamps a target with the account user id from AccountManager, read at each invoke rather than
 * when the shared instance is created.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import tracker.model.TargetBuilder;

public final class CurrentUserIdTrack extends Lambda<Unit> implements Function1<TargetBuilder, Unit> {
    public static final CurrentUserIdTrack INSTANCE = new CurrentUserIdTrack();

    public CurrentUserIdTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TargetBuilder targetBuilder) {
        // The cast means getUserInfo must return a UserInfoImpl, or a ClassCastException is thrown
        // here.
        targetBuilder.setUserId(((UserInfoImpl) AccountManager.getUserInfo()).getUserid());
        return Unit.INSTANCE;
    }
}
