/*
 * A shared, stateless zero-argument function object whose invoke does nothing and returns Unit.
 */
package app.recover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionOne extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpActionOne INSTANCE=new NoOpActionOne();

    public NoOpActionOne() {
        super(0);
    }
    /**
     * Delegates to the empty invokeTyped, so calling it has no effect.
     */
    @Override
    public Unit invoke() {
        this.invokeTyped();
        return Unit.INSTANCE;
    }

    public final void invokeTyped() {
    }
}
