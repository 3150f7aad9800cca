/*
 * Fills a tracking target for a click on a note_nns tab, built from a tab index captured at
 * construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteNnsClickTabTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    /**
     * Final, so one instance always reports the same tab; a new object is needed for each tab.
     */
    public final int $tabIndex;

    public NoteNnsClickTabTrack(int i) {
        super(1);
        this.$tabIndex = i;
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.note_nns);
        trackTargetBuilder.setAction(ActionType.click);
        // The target id is TrackTargetValues.indexText applied to the tab index exactly as
        // captured. The click tag is goto_page_by_click_tab.
        trackTargetBuilder.setTargetId(TrackTargetValues.indexText(this.$tabIndex));
        trackTargetBuilder.setClickTag(ClickTag.goto_page_by_click_tab);
        return Unit.INSTANCE;
    }
}
