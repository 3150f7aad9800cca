/*
 * Chooses capa_edit_page or capa_compose_page from the edit flag as the page name, then adds
 * TagTracker's extra info.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.StateBuilder;

public final class PageTypeSetter extends Lambda implements Function1 {
    public final boolean edit;

    @Override
    public Object invoke(Object obj) {
        invoke((StateBuilder) obj);
        return Unit.INSTANCE;
    }

    public PageTypeSetter(boolean z) {
        super(1);
        this.edit = z;
    }

    public final void invoke(StateBuilder stateBuilder) {
        Intrinsics.checkParameterIsNotNull(stateBuilder, "$receiver");
        stateBuilder.setPageName(this.edit ? "capa_edit_page" : "capa_compose_page");
        // extraInfo is read from the static field on each invoke. It is not captured at
        // construction, so later changes to it are reflected.
        stateBuilder.setExtraInfo(TagTracker.extraInfo);
    }
}
