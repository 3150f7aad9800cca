/*
 * Fills a ParamPairBuilder with the target id as its name for trackRelatedTagAction. configureUi
 * receives it before RelatedTagActionSetter sets the target side.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TargetSetter extends Lambda implements Function1 {

    public final String targetId;

    /**
     * The target id is the second argument, following the (pageId, targetId, actionType) order of
     * trackRelatedTagAction.
     */
    public TargetSetter(String str, String str2, ActionType actionType) {
        super(1);
        this.targetId = str2;
    }

    public final void invoke(ParamPairBuilder paramPairBuilder) {
        Intrinsics.checkParameterIsNotNull(paramPairBuilder, "$receiver");
        // Unlike TagTargetSetter, this sets no value, only name and source.
        paramPairBuilder.setName(this.targetId);
        paramPairBuilder.setSource(TrackSource.tag_huati);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ParamPairBuilder) o);
        return Unit.INSTANCE;
    }
}
