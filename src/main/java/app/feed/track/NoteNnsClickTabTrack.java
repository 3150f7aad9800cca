package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ActionType;
import tracker.data.model.event.ClickTag;
import tracker.data.model.event.ItemType;
import tracker.data.model.event.TrackTarget;

public final class NoteNnsClickTabTrack extends Lambda<Unit> implements Function1<TrackTarget.Builder, Unit> {
    public final int $tabIndex;

    public NoteNnsClickTabTrack(int i) {
        super(1);
        this.$tabIndex = i;
    }

    @Override
    public final Unit invoke(TrackTarget.Builder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.note_nns);
        trackTargetBuilder.setActionType(ActionType.click);
        // The target id is VoteStickerController.indexText applied to the tab index exactly as
        // captured. The click tag is goto_page_by_click_tab.
        trackTargetBuilder.setTargetId(VoteStickerController.indexText(this.$tabIndex));
        trackTargetBuilder.setClickTag(ClickTag.goto_page_by_click_tab);
        return Unit.INSTANCE;
    }
}
