/*
 * Linker for the trend feed that attaches child routers and registers the feed's item renderers.
 * The constructor injects the controller's repo through the parent component. Because repo is set
 * only by injectQuabeToController, the controller must be injected before this linker is created.
 * bindEvents gives two item factories a callback each that attaches their child routers to this
 * linker, and it registers their binders on the controller's adapter. NoteTypeFilter then chooses
 * which binder renders each FriendPostFeed.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import matrix.quabeto.builder.QuabeToBuilder;

import com.lorvodex.matrix.minezo.entities.FriendPostFeed;
import com.lorvodex.matrix.minezo.widgets.CollectToBoardPopWindow;
import com.lorvodex.matrix.v2.quabeto.QuabeToController;
import com.lorvodex.matrix.v2.quabeto.QuabeToView;
import app.framework.BaseLinker;
import app.framework.ViewRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import matrix.followfeed.items.binder.FeedParentComponent;
import matrix.followfeed.items.binder.NoteItemFactory;
import matrix.followfeed.items.binder.VideoItemFactory;
import matrix.trendfeed.child.builder.ComponentBuilder;
import lorvodex.lifecycle.ComponentItemBinder;
import lorvodex.lifecycle.ItemComponentFactory;

public final class QuabeToLinker extends BaseLinker<QuabeToView, QuabeToController, QuabeToLinker, QuabeToBuilder.Component> {
    public final ComponentBuilder componentBuilder;

    public QuabeToLinker(QuabeToView view, QuabeToController controller, QuabeToBuilder.Component parentComponent) {
        super(view, controller, parentComponent);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(parentComponent, "component");
        // Created once per linker from the parent component; attachBuiltChild builds from it each
        // time it is called.
        componentBuilder = new ComponentBuilder(parentComponent);
        // Fills the data presenter's service, API, store, arguments and board model on the object
        // the controller holds as repo.
        parentComponent.inject(controller.getRepo());
    }

    /**
     * Static bridge through which the function references in bindEvents reach attachChild on a
     * given linker.
     */
    public static final void bindChild(QuabeToLinker linker, ViewRouter child) {
        linker.attachChild(child);
    }

    /** Opens the board picker for the note collected last, to move it into another board. */
    public final void openBoardList() {
        CollectToBoardPopWindow.show(getController().getActivity(), null, getController().getCollectNoteInfo());
    }

    public final void attachBuiltChild() {
        // Each call runs build again and attaches the result, so two calls attach two children.
        attachChild((ViewRouter) this.componentBuilder.build());
    }

    public final void bindEvents() {
        // Function reference to attachChild for the first item binder
        final class NoteChildReference extends FunctionReference implements Function1 {
            public NoteChildReference(QuabeToLinker linker) {
                // Passes arity 1 and the linker as the bound receiver, which attach reads back as
                // receiver.
                super(1, linker);
            }

            public final void attach(ViewRouter<?, ?, ?> child) {
                Intrinsics.checkParameterIsNotNull(child, "p1");
                QuabeToLinker.bindChild((QuabeToLinker) receiver, child);
            }

            /**
             * getName, getOwner and getSignature only describe the reference for Kotlin
             * reflection; invoke does not use them.
             */
            public final String getName() {
                return "attachChild";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(QuabeToLinker.class);
            }

            public final String getSignature() {
                return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
            }

            @Override
            public Unit invoke(Object child) {
                attach((ViewRouter<?, ?, ?>) child);
                return Unit.INSTANCE;
            }
        }
        // NoteItemFactory needs the component as FeedParentComponent, and the cast throws
        // ClassCastException if the parent component does not implement it.
        ComponentItemBinder componentItemBinder = ((ItemComponentFactory) new NoteItemFactory((FeedParentComponent) getComponent()))
                .buildItemBinder(new NoteChildReference(this));
        // Function reference to attachChild for the second item binder
        final class VideoChildReference extends FunctionReference implements Function1 {
            /**
             * Behaves the same as NoteChildReference; the video binder gets its own callback
             * instance.
             */
            public VideoChildReference(QuabeToLinker linker) {
                super(1, linker);
            }

            public final void attach(ViewRouter<?, ?, ?> child) {
                Intrinsics.checkParameterIsNotNull(child, "p1");
                QuabeToLinker.bindChild((QuabeToLinker) receiver, child);
            }

            public final String getName() {
                return "attachChild";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(QuabeToLinker.class);
            }

            public final String getSignature() {
                return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
            }

            @Override
            public Unit invoke(Object child) {
                attach((ViewRouter<?, ?, ?>) child);
                return Unit.INSTANCE;
            }
        }
        // The component is cast again, this time to build the video binder.
        ComponentItemBinder componentItemBinder2 = ((ItemComponentFactory) new VideoItemFactory((FeedParentComponent) getComponent()))
                .buildItemBinder(new VideoChildReference(this));
        // The binder order must stay aligned with NoteTypeFilter: the note binder comes first for
        // 0 ("normal"), and the video binder second for 1 (any other type). It needs the
        // controller's adapter to be injected already.
        getController().getAdapter().registerMany(FriendPostFeed.class).to(componentItemBinder, componentItemBinder2).withLinker(NoteTypeFilter.INSTANCE);
    }
}
