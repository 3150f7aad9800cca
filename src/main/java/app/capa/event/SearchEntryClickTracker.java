package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state: it always marks a search_entry_target click tagged
 * goto_search_entry_by_clear_input, so one shared INSTANCE serves every caller.
 */
public final class SearchEntryClickTracker extends Lambda implements Function1 {

    public static final SearchEntryClickTracker INSTANCE = new SearchEntryClickTracker();

    public SearchEntryClickTracker() {
        super(1);
    }

    /**
     * Entry point for untyped Function1 calls. Any argument that is not a TrackTargetBuilder
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object arg) {
        invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setItemType(ItemType.search_entry_target);
        receiver$0.setAction(ActionType.click);
        receiver$0.setClickTag(ClickTag.goto_search_entry_by_clear_input);
    }
}
