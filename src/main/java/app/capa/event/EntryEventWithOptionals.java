package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Fills a target builder from four captured values; only actionType is mandatory, the other three
 * are optional.
 */
public final class EntryEventWithOptionals extends Lambda implements Function1 {
    public final ActionType actionType;
    public final ItemType itemType;
    public final EntranceType entranceType;
    public final ClickTag clickTag;

    public EntryEventWithOptionals(ActionType actionType, ItemType itemType, EntranceType entranceType, ClickTag clickTag) {
        super(1);
        this.actionType = actionType;
        this.itemType = itemType;
        this.entranceType = entranceType;
        this.clickTag = clickTag;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackTargetBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // actionType is passed even when null; the three below are skipped when null, so the
        // builder never receives a null for them.
        builder.setAction(this.actionType);
        if (this.itemType != null) {
            builder.setItemType(this.itemType);
        }
        if (entranceType != null) {
            builder.setEntranceType(this.entranceType);
        }
        if (this.clickTag != null) {
            builder.setClickTag(this.clickTag);
        }
    }
}
