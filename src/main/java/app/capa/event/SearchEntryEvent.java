package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.TrackTargetBuilder;

/**
 * Stateless; every invocation passes the search action and the goto_search_entry_by_click_input
 * tag, with no item or entrance type.
 */
public final class SearchEntryEvent extends Lambda implements Function1 {
    public static final SearchEntryEvent INSTANCE = new SearchEntryEvent();

    public SearchEntryEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackTargetBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setAction(ActionType.search);
        builder.setClickTag(ClickTag.goto_search_entry_by_click_input);
    }
}
