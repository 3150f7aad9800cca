/*
 * Sets a StateBuilder's page name to the edit or compose page string, chosen by the stored flag,
 * and attaches the extra info held in TagTracker.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

public final class EditOrComposePageEvent extends Lambda implements Function1 {
    public final boolean isEdit;

    public EditOrComposePageEvent(boolean isEdit) {
        super(1);
        this.isEdit = isEdit;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((StateBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(StateBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        String page;
        if (this.isEdit) {
            page = "capa_edit_page";
        } else {
            page = "capa_compose_page";
        }
        builder.setPageName(page);
        // extraInfo is a static field read when invoke runs, so the value TagTracker holds at that
        // moment is sent, not the value it held at construction.
        builder.setExtraInfo(TagTracker.extraInfo);
    }
}
