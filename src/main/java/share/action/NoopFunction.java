/*
 * Zero-argument Kotlin function that does nothing and returns Unit; ShareOperateHandler passes its
 * INSTANCE as the cancel action of the validation dialog.
 */
package share.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 自定义回调函数，空实现
 */
public final class NoopFunction extends Lambda<Unit> implements Function0<Unit> {
    public final void invokeVoid() {
    }

    @Override
    public final Unit invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public NoopFunction() {
        // Arity 0 matches the Function0 it implements.
        super(0);
    }

    public static final NoopFunction INSTANCE;

    static {
        NoopFunction var0 = new NoopFunction();
        INSTANCE = var0;
    }
}
