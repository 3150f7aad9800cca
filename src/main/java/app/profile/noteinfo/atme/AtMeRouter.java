package app.profile.noteinfo.atme;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme.AtMeView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import feed.notecard.base.BinderLinkedComponent;
import atme.notecard.injection.NoteCardBuilder;
import app.framework.BaseLinker;

public final class AtMeRouter extends BaseLinker<AtMeView, AtMeController, AtMeRouter, AtMeBuilder.AtMeComponent> {
    public final NoteCardBuilder builder;

    public AtMeRouter(AtMeView view, AtMeController controller, AtMeBuilder.AtMeComponent component) {
        super(view, controller, component);
        // The card builder must exist before onAttach, which builds from it.
        this.builder = new NoteCardBuilder(component);
        // Fills the list controller's userId from the component before the router is attached.
        component.inject(controller.getAtMeRepository());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The card binder is built on the same adapter it then registers into.
        BinderLinkedComponent linkedComponent = this.builder.build(((AtMeController) this.getController()).getAdapter());
        MultiTypeAdapter adapter = ((AtMeController) this.getController()).getAdapter();
        // Every attach builds a new card component and registers its binder for NoteItemBean on
        // that adapter.
        adapter.register(p.z.c.z_2.a(NoteItemBean.class), linkedComponent.getBinder());
        // The child is attached only after its binder is registered.
        this.attachChild(linkedComponent);
    }
}
