/*
 * A zero-argument function that does nothing and returns Unit; DoubleButtonDialog.Builder uses the
 * shared INSTANCE as its default cancel action.
 */
package login.dialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NoOpCancelAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpCancelAction INSTANCE = new NoOpCancelAction();

    public NoOpCancelAction() {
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
