/*
 * Router for one collection item, holding its inflated view, controller and Dagger component.
 * CollectionItemViewBuilder creates it, and the collection dialog's router attaches it as a child.
 * The constructor adds only non-null checks.
 */
package app.feed.collection.item;

import android.view.View;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionItemRouter extends BaseLinker<View, CollectionItemController, CollectionItemRouter, CollectionItemViewBuilder.CollectionItemComponent> {
    public CollectionItemRouter(View view, CollectionItemController controller, CollectionItemViewBuilder.CollectionItemComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
