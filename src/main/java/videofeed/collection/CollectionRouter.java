/*
 * Holds one item's view, controller and component together as CollectionBuilder.build creates
 * them, adding nothing to BaseLinker.
 */
package videofeed.collection;

import android.view.View;

import app.framework.BaseLinker;

public final class CollectionRouter extends BaseLinker<View, CollectionController, CollectionRouter, CollectionBuilder.CollectionItemComponent> {
	public CollectionRouter(View view, CollectionController controller, CollectionBuilder.CollectionItemComponent component) {
		super(view, controller, component);
	}
}
