/*
 * Singleton no-op Kotlin lambda used as the success callback of the feedback request: whatever
 * value the service emits is checked for null and then discarded.
 */
package matrix.question.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreFeedbackResult extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final IgnoreFeedbackResult INSTANCE = new IgnoreFeedbackResult();

    public IgnoreFeedbackResult() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object obj) {
        consume(obj);
        return Unit.INSTANCE;
    }

    /**
     * A null value throws rather than being silently ignored.
     */
    public final void consume(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "it");
    }
}
