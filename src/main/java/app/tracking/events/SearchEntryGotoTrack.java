/*
 * Stateless function object that stamps a TrackTargetBuilder with a fixed item type, a goto-page
 * action and a click tag; unlike the entrance-type variants, it sets a click tag and no entrance
 * type.
 */
package app.tracking.events;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackTargetBuilder;

public final class SearchEntryGotoTrack extends Lambda implements Function1 {
    /**
     * The class holds no fields, so this one shared instance gives the same result as any new
     * instance.
     */
    public static final SearchEntryGotoTrack INSTANCE = new SearchEntryGotoTrack();

    public SearchEntryGotoTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Throws on a null builder first, so none of the three fields is set then.
        builder.setItemType(ItemType.search_entry_target);
        builder.setAction(ActionType.goto_page);
        builder.setClickTag(ClickTag.goto_by_click);
    }
}
