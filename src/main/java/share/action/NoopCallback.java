/*
 * Kotlin zero-argument callback that has no effect and just returns Unit.
 */
package share.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoopCallback implements Function0<Unit> {

    public static final NoopCallback INSTANCE = new NoopCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
