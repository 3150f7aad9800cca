/*
 * Names the page on a StateBuilder from a flag fixed at construction. True gives capa_edit_page
 * and false gives capa_compose_page.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.StateBuilder;

public final class EditOrComposeBranch extends Lambda implements Function1 {
    public final boolean edit;

    public EditOrComposeBranch(boolean z) {
        super(1);
        this.edit = z;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((StateBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(StateBuilder stateBuilder) {
        Intrinsics.checkParameterIsNotNull(stateBuilder, "$receiver");
        // Only the page name is written here. Unlike EditOrComposeSetter, this lambda attaches no
        // extra info.
        if (this.edit) {
            stateBuilder.setPageName("capa_edit_page");
        } else {
            stateBuilder.setPageName("capa_compose_page");
        }
    }
}
