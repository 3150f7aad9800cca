/*
 * Context setter for the recommend page-end event. When invoked on a StateBuilder, it sets the
 * page name to capa_edit_page's name when editing and to capa_compose_page's name otherwise.
 */
package app.capa.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.StateBuilder;

public final class RecommendEditPageTypeSetter extends Lambda implements Function1 {
    public final boolean $edit;

    public RecommendEditPageTypeSetter(boolean edit) {
        super(1);
        this.$edit = edit;
    }

    @Override
    public Object invoke(Object o) {
        // A non-StateBuilder argument fails this cast with ClassCastException; Unit is returned as
        // the Kotlin function result.
        invoke((StateBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(StateBuilder stateBuilder) {
        Intrinsics.checkParameterIsNotNull(stateBuilder, "$receiver");
        CapaTag capaTag = this.$edit ? CapaTag.capa_edit_page : CapaTag.capa_compose_page;
        stateBuilder.setPageName(capaTag.name());
    }
}
