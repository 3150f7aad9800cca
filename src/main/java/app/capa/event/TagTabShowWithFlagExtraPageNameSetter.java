/*
 * Names the page state as the edit page or the compose page, chosen by the flag captured at
 * construction, and attaches TagTracker's static extra info.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

public final class TagTabShowWithFlagExtraPageNameSetter extends Lambda implements Function1 {
    public final boolean isEdit;

    public TagTabShowWithFlagExtraPageNameSetter(boolean z) {
        super(1);
        this.isEdit = z;
    }

    public final void invoke(StateBuilder stateBuilder) {
        Intrinsics.checkParameterIsNotNull(stateBuilder, "$receiver");
        // true gives "capa_edit_page", false gives "capa_compose_page"; extraInfo is read on each
        // call.
        stateBuilder.setPageName(this.isEdit ? "capa_edit_page" : "capa_compose_page");
        stateBuilder.setExtraInfo(TagTracker.extraInfo);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((StateBuilder) obj);
        return Unit.INSTANCE;
    }
}
