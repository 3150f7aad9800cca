/*
 * A zero-argument function that does nothing and returns Unit; RecoverDialog.Builder uses the
 * shared INSTANCE as its default onDismissed action.
 */
package login.dialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NoOpRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpRetryAction INSTANCE = new NoOpRetryAction();

    public NoOpRetryAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        this.invokeNoOp();
        return Unit.INSTANCE;
    }

    public final void invokeNoOp() {
    }
}
