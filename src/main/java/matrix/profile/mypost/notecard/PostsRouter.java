/*
 * Ties the note-card binder, its controller and the injection component together as one unit,
 * returned by PostsBuilder.build; every argument must be non-null.
 */
package matrix.profile.mypost.notecard;

import feed.notecard.base.BinderLinkedComponent;
import kotlin.jvm.internal.Intrinsics;

public final class PostsRouter extends BinderLinkedComponent<NoteCardBinder, Controller, PostsRouter, PostsBuilder.Component> {

    public PostsRouter(NoteCardBinder view, Controller controller, PostsBuilder.Component component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }

}
