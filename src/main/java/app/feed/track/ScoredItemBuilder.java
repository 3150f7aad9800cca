/*
 * Fills a score builder with an item's id, its type, a float score and a label. All four are
 * captured when the function is built and are written unchanged when configure runs.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ScoreBuilder;

public final class ScoredItemBuilder extends Lambda implements Function1 {
    public final String itemId;
    public final String itemType;
    public final String label;
    /**
     * The score is a primitive float, so it is always present; unlike the string fields, it cannot
     * be null.
     */
    public final float score;

    public ScoredItemBuilder(String itemId, String itemType, float score, String label) {
        super(1);
        this.itemId = itemId;
        this.itemType = itemType;
        this.score = score;
        this.label = label;
    }

    @Override
    public Object invoke(Object receiver) {
        configure((ScoreBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void configure(ScoreBuilder scoreBuilder) {
        Intrinsics.checkParameterIsNotNull(scoreBuilder, "$receiver");
        scoreBuilder.setItemId(this.itemId);
        scoreBuilder.setItemType(this.itemType);
        // The reported score is the captured one, so 0.5f goes out as 0.5f.
        scoreBuilder.setScore(this.score);
        // The label is written last and, like the id and type, without a null check.
        scoreBuilder.setLabel(this.label);
    }
}
