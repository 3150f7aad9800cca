package app.core.task;

import android.content.Context;

import app.core.matrix.base.utils.LoginGuard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A step of {@link ShareTaskChain} that needs a signed-in user: with a user signed in the chain goes on at once,
 * otherwise the sign-in page opens, told by the type what the user was about to do, and the chain goes on once the
 * user signs in there.
 */
public final class MessageTask {
    private final Context context;
    private final int type;

    public MessageTask(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /** Runs next now, or after the user signs in. */
    public void runAfterLogin(Function0<Unit> next) {
        LoginGuard.runAfterLogin(context, type, next);
    }
}
