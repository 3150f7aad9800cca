/*
 * A shared zero-argument Kotlin function whose invoke returns true on every call, passed as the
 * long-click handled predicate.
 */
package explore.note.cards;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueFunction extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    public AlwaysTrueFunction() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return true;
    }
}
