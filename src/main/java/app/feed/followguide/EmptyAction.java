/*
 * A zero-argument function that does nothing and returns Unit; its shared INSTANCE is the second
 * callback that onFollowClicked hands to LoginGuard.
 */
package app.feed.followguide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction INSTANCE;

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
    }

    static {
        // Built once, so every caller shares the same no-op object.
        INSTANCE = new EmptyAction();
    }
}
