/*
 * Holds the binder, controller and component that FilterTagBuilder.build() creates together,
 * checking at construction that none of the three is null; all other behaviour comes from
 * BinderLinkedComponent.
 */
package app.profile.notes.tagfilter;

import app.profile.notes.tagfilter.FilterTagBuilder.FilterTagComponent;
import feed.notecard.base.BinderLinkedComponent;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTagRouter extends BinderLinkedComponent<MyPostsTagFilterBinder, FilterTagController, FilterTagRouter, FilterTagComponent> {
    public FilterTagRouter(MyPostsTagFilterBinder binder, FilterTagController controller, FilterTagComponent component) {
        super(binder, controller, component);
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
