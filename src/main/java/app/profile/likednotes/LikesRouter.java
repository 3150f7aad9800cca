/*
 * Links the liked-notes view, controller and component, and on attach adds the note-card child
 * that renders liked notes.
 */
package app.profile.likednotes;

import app.framework.BaseLinker;
import app.profile.likednotes.empty.controller.LikedNoteModule;
import feed.notecard.base.BinderLinkedComponent;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.likes.LikesView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LikesRouter extends BaseLinker<LikesView, LikesController, LikesRouter, LikesBuilder.LikesComponent> {
    /**笔记信息页面构造器模块*/
    public final LikedNoteModule noteBinderBuilder;


    public LikesRouter(LikesView view, LikesController controller, LikesBuilder.LikesComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        this.noteBinderBuilder = new LikedNoteModule(component);
        // The controller must already be injected, because getLikesRepository throws if its
        // interactor is unset. That same interactor then receives the profile user id.
        component.injectRepository(controller.getLikesRepository());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The child is built around the controller's adapter. Its binder is registered for
        // NoteItemBean on that same adapter before the child is attached.
        BinderLinkedComponent component = this.noteBinderBuilder.build(this.getController().getAdapter());
        ((LikesController) this.getController()).getAdapter().register(Reflection.getOrCreateKotlinClass(NoteItemBean.class), component.getBinder());
        this.attachChild(component);
    }
}
