/*
 * Stateless callback that marks a next-step builder with the props type. It captures nothing, so
 * the shared INSTANCE serves every caller.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import track.proto.event.model.NnsType;
import tracker.model.NextStepBuilder;

public final class NnsPropsTrack extends Lambda<Unit> implements Function1<NextStepBuilder, Unit> {
    public static final NnsPropsTrack INSTANCE = new NnsPropsTrack();

    public NnsPropsTrack() {
        super(1);
    }

    /**
     * invoke forwards here and returns Unit; calling apply directly sets the same value without
     * the Unit result.
     */
    public final void apply(NextStepBuilder nextStepBuilder) {
        Intrinsics.checkParameterIsNotNull(nextStepBuilder, "$receiver");
        nextStepBuilder.setNnsType(NnsType.NNS_TYPE_PROPS);
    }

    @Override
    public Unit invoke(NextStepBuilder nextStepBuilder) {
        apply(nextStepBuilder);
        return Unit.INSTANCE;
    }
}
