/*
 * Holds the binder, controller and component that CartBuilder.build creates for one page, passing
 * them unchanged to BinderLinkedComponent.
 */
package matrix.goods.cart.page;

import app.profile.goods.GoodsAdapter;

import feed.notecard.base.BinderLinkedComponent;

public final class CartRouter extends BinderLinkedComponent<GoodsAdapter, CartController, CartRouter, CartBuilder.ParentComponent> {

  public CartRouter(GoodsAdapter binder, CartController controller, CartBuilder.ParentComponent component) {
    super(binder, controller, component);
  }
}
