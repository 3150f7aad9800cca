/*
 * Chooses the page name literal from the edit flag and attaches TagTracker.extraInfo to the state
 * builder.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

public final class TagPageOpenPageNameSetter extends Lambda implements Function1 {

    public final boolean edit;

    public TagPageOpenPageNameSetter(boolean edit) {
        super(1);
        this.edit = edit;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((StateBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(StateBuilder receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        // edit true yields capa_edit_page, false yields capa_compose_page; extraInfo is the static
        // field's value when invoke runs.
        receiver$0.setPageName(this.edit ? "capa_edit_page" : "capa_compose_page");
        receiver$0.setExtraInfo(TagTracker.extraInfo);
    }
}
