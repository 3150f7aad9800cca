package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Same rules as PositionTitleAction, applied to the text field.
 */
public final class PositionTextAction extends Lambda implements Function1 {
    public final int position;
    public final String text;

    public PositionTextAction(int position, String text) {
        super(1);
        this.position = position;
        this.text = text;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setPosition(PositionTextAction.this.position + 1);
        // A null text becomes "", so the label is always set; position 0 with text "x" gives 1 and
        // "x".
        $receiver.setLabel(PositionTextAction.this.text != null ? PositionTextAction.this.text : "");
    }
}
