package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Sets a one-based position plus a title label.
 */
public final class PositionTitleAction extends Lambda implements Function1 {
    public final int position;
    public final String title;

    public PositionTitleAction(int position, String title) {
        super(1);
        this.position = position;
        this.title = title;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setPosition(PositionTitleAction.this.position + 1);
        // A null title becomes "", so the label is always set; position 2 with a null title gives
        // 3 and "".
        $receiver.setLabel(PositionTitleAction.this.title != null ? PositionTitleAction.this.title : "");
    }
}
