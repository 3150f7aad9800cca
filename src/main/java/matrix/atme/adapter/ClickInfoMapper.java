/*
 * Converts each tap signal, a Kotlin Unit, into a new empty ClickInfo so AtManageBinder can feed
 * view clicks into its subject.
 */
package matrix.atme.adapter;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import matrix.atme.adapter.AtManageBinder.ClickInfo;

public final class ClickInfoMapper implements Function<Unit, ClickInfo> {
    /**
     * The mapper holds no state, so one shared instance serves every binding.
     */
    public static final ClickInfoMapper INSTANCE = new ClickInfoMapper();

    @Override
    public final ClickInfo apply(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        return new ClickInfo();
    }
}
