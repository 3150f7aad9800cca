/*
 * Passes the GoodsAdapter binder's click subject to CartController, which subscribes to it as its
 * source of tap events.
 */
package matrix.goods.cart.page;

import app.profile.goods.GoodsAdapter;

import feed.notecard.base.BinderOnlyComponent;

import io.reactivex.Observable;

public final class CartPresenter extends BinderOnlyComponent<GoodsAdapter> {
  public final Observable<GoodsAdapter.GoodsClickInfo> observeActions() {
    return getBinder().getClickSubject();
  }

  public CartPresenter(GoodsAdapter binder) {
    super(binder);
  }
}
