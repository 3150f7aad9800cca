/*
 * A shared, stateless zero-argument function that does nothing. RecoverPresenter passes it as the
 * action for the dialog's second button, so that button runs no presenter code.
 */
package app.recover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionTwo extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpActionTwo INSTANCE=new NoOpActionTwo();
    public NoOpActionTwo() {
        super(0);
    }

    @Override
    public Unit invoke() {
        this.invokeTyped();
        return Unit.INSTANCE;
    }

    public final void invokeTyped() {
    }
}
