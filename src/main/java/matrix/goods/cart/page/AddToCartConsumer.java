/*
 * Shows a toast with the matrix_has_add_to_cart string each time the follow request emits a
 * result; CartController subscribes with the shared INSTANCE as its success handler.
 */
package matrix.goods.cart.page;


import com.app.matrix.followfeed.model.result.FollowResult;

import app.utils.StringUtils;

import app.widgets.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class AddToCartConsumer<T> implements Consumer<FollowResult> {
  public static final AddToCartConsumer INSTANCE = new AddToCartConsumer();

  @java.lang.Override
  public final void accept(FollowResult event) {
    ToastUtils.show(StringUtils.getString(com.lorvodex.matrix.R.string.matrix_has_add_to_cart));
  }
}
