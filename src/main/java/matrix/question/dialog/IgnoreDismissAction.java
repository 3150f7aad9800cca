/*
 * Singleton no-op Kotlin lambda that takes a click Unit and does nothing; the controller
 * subscribes it to clicks on the dialog's inner panel.
 */
package matrix.question.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreDismissAction extends Lambda implements Function1 {
    public static final IgnoreDismissAction INSTANCE = new IgnoreDismissAction();

    public IgnoreDismissAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((Unit) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
    }
}
