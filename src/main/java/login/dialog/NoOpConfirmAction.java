/*
 * A zero-argument function that does nothing and returns Unit; DoubleButtonDialog.Builder uses the
 * shared INSTANCE as its default confirm action.
 */
package login.dialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NoOpConfirmAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpConfirmAction INSTANCE = new NoOpConfirmAction();

    public NoOpConfirmAction() {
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
