/*
 * Sets up how the collection dialog's list shows NoteFeed items. registerNoteFeedBinder builds a
 * CollectionItemBuilder from this router's component and gives it a function that attaches each
 * created item router as a child of this router. It then registers the resulting binder on the
 * controller's adapter for the NoteFeed class. The nested AttachChildReference carries each call
 * through the static attachChildRouter to attachChild.
 */
package app.feed.collection;

import android.view.View;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.collection.item.CollectionItemBuilder;
import app.framework.BaseLinker;
import app.framework.ViewRouter;
import lorvodex.lifecycle.ComponentItemBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CollectionRouter extends BaseLinker<View, CollectionDialogController,
        CollectionRouter,
        CollectionDialogBuilder.CollectionDialogComponent> {
    public CollectionRouter(
            View view,
            CollectionDialogController controller,
            CollectionDialogBuilder.CollectionDialogComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }

    // Lets the attachChild function reference below reach attachChild.
    public static final void attachChildRouter(
            CollectionRouter routerCast, ViewRouter<?, ?, ?> child) {
        routerCast.attachChild(child);
    }

    public final void registerNoteFeedBinder() {
        // Kotlin function object of arity one, bound to the router passed in. invoke casts its
        // argument to ViewRouter, so an argument of any other type throws ClassCastException, and
        // it returns Unit.
        final class AttachChildReference extends FunctionReference implements Function1 {
            public AttachChildReference(CollectionRouter router) {
                super(1, router);
            }

            public final void attach(ViewRouter<?, ?, ?> child) {
                Intrinsics.checkParameterIsNotNull(child, "p1");
                attachChildRouter((CollectionRouter) this.receiver, child);
            }

            /**
             * getName, getOwner and getSignature describe the referenced attachChild member for
             * Kotlin reflection and function reference equality. They play no part in the call
             * path.
             */
            @Override
            public String getName() {
                return "attachChild";
            }

            @Override
            public KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(CollectionRouter.class);
            }

            @Override
            public String getSignature() {
                return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
            }

            @Override
            public Unit invoke(Object child) {
                attach((ViewRouter<?, ?, ?>) child);
                return Unit.INSTANCE;
            }
        }
        // The component is passed in as the item dependency. It must therefore supply the click
        // consumer and the selected-note id stream that each item controller reads.
        CollectionItemBuilder builder = new CollectionItemBuilder(getComponent());
        ComponentItemBinder binder = builder.createViewHolderFactory(new AttachChildReference(this));
        // From here on, every NoteFeed item in the adapter is built through this binder, and each
        // item router is attached as a child of this router.
        getController().getAdapter().register(NoteFeed.class, binder);
    }
}
