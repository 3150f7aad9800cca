/*
 * Fills a ParamPairBuilder from a tag's id, name and source for trackTagAction. configureUi
 * receives it alongside RelatedPagesSetter.
 */
package app.tracking.page;

import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagTargetSetter extends Lambda implements Function1 {

    public final String targetTagId;
    public final String targetTagName;
    public final TrackSource targetTagType;

    /**
     * The arguments arrive as (targetTagId, targetTagName, trackSource), and trackTagAction has
     * already null-checked all three.
     */
    public TagTargetSetter(String str, String str2, TrackSource trackSource) {
        super(1);
        this.targetTagId = str;
        this.targetTagName = str2;
        this.targetTagType = trackSource;
    }

    public final void invoke(ParamPairBuilder paramPairBuilder) {
        Intrinsics.checkParameterIsNotNull(paramPairBuilder, "$receiver");
        // The tag id goes into the name slot and the tag name into the value slot, so readers of
        // this pair find the id under name.
        paramPairBuilder.setName(this.targetTagId);
        paramPairBuilder.setValue(this.targetTagName);
        paramPairBuilder.setSource(this.targetTagType);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ParamPairBuilder) o);
        return Unit.INSTANCE;
    }
}
