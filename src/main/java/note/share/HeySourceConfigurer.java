/*
 * A Kotlin function object that carries a hey id and writes it as the target id of a tracking
 * target builder. HeyShareHandler creates a new one for each tracked share.
 */
package note.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackTargetBuilder;

public final class HeySourceConfigurer extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    public final String heyId;

    public final void configure(TrackTargetBuilder builder) {
        builder.setTargetId(this.heyId);
    }

    @Override
    public Unit invoke(TrackTargetBuilder builder) {
        this.configure(builder);
        return Unit.INSTANCE;
    }

    public HeySourceConfigurer(String heyId) {
        // The arity of 1 matches invoke's single TrackTargetBuilder argument.
        super(1);
        this.heyId = heyId;
    }
}
