/*
 * Static setters that write each dependency straight into CartController's public fields.
 * DaggerCartComponent.injectCart calls all four after null-checking each value, and the
 * controller's getters throw until they have run.
 */
package matrix.goods.cart.page;

import android.content.Context;

import app.profile.status.ProfileUserInfoForTrack;

import goods.loader.GoodsLoader;

public final class CartControllerInjector {

  public static void injectContext(CartController instance, Context context) {
    instance.context = context;
  }

  public static void injectUserId(CartController instance, String userId) {
    instance.userId = userId;
  }

  public static void injectProfileInfo(CartController instance,
      ProfileUserInfoForTrack profileInfo) {
    instance.profileInfo = profileInfo;
  }

  public static void injectGoodsRepo(CartController instance, GoodsLoader goodsRepo) {
    instance.goodsRepo = goodsRepo;
  }
}
