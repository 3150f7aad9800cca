package app.feed.collection;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Marks the target as the popup bar with a click action. The impression variant differs only in
 * the action.
 */
public final class PopupBarClickTrack
        extends Lambda
        implements Function1 {
    public static final PopupBarClickTrack INSTANCE = new PopupBarClickTrack();

    public PopupBarClickTrack() {
        super(1);
    }

    /**
     * A builder that is not a TrackTargetBuilder fails with ClassCastException.
     */
    public Object invoke(Object builder) {
        invoke((TrackTargetBuilder) builder);
        return Unit.a;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        $receiver.setItemType(ItemType.portfolio_popup_bar);
        $receiver.setAction(ActionType.click);
    }
}
