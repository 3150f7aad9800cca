/*
 * Sets the next-step type on a NextStepBuilder from a stored int index, mapped through
 * VideoFeedTrackUtils.companion.toNnsType; invoke runs apply and returns Unit so instances fit
 * Function1 callers.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.NextStepBuilder;

public final class CellIndexAction extends Lambda<Unit> implements Function1<NextStepBuilder, Unit> {
    /**
     * Index captured at construction; it goes to toNnsType unchanged, with no offset added.
     */
    public final int $index;

    public CellIndexAction(int i) {
        super(1);
        this.$index = i;
    }

    public final void apply(NextStepBuilder nextStepBuilder) {
        Intrinsics.checkParameterIsNotNull(nextStepBuilder, "$receiver");
        nextStepBuilder.setNnsType(VideoFeedTrackUtils.companion.toNnsType(this.$index));
    }

    @Override
    public Unit invoke(NextStepBuilder obj) {
        apply(obj);
        return Unit.INSTANCE;
    }
}
