package matrix.goods.cart.page;

import app.profile.goods.GoodsAdapter;

import feed.notecard.base.BinderOnlyComponent;

import o.a.r_2;

public final class CartPresenter extends BinderOnlyComponent<GoodsAdapter> {
  /**
   * Exposes the binder's click subject. CartController subscribes to it on every attach.
   */
  public final r_2<GoodsAdapter.GoodsClickInfo> observeActions() {
    return getBinder().getClickSubject();
  }

  public CartPresenter(GoodsAdapter binder) {
    super(binder);
  }
}
