/*
 * Reacts to taps on goods cards in the cart list. On attach it subscribes to the presenter's click
 * stream, and AutoDispose ends that subscription with this controller's scope. A card tap opens
 * the item's link and tracks the click. A cart-button tap tracks an add-to-cart event, then sends
 * a follow request through the goods loader, which shows a toast on success and logs any error.
 * All four fields must be set by DaggerCartComponent through CartControllerInjector before a click
 * arrives, because each getter throws while its field is null.
 */
package matrix.goods.cart.page;

import android.content.Context;
import android.os.Bundle;

import java.util.Collections;

import app.profile.goods.GoodsAdapter;
import app.profile.goods.GoodsTracker;

import app.profile.router.ProfileRouter;

import app.profile.status.ProfileUserInfoForTrack;

import goods.loader.GoodsLoader;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.framework.BaseController;

import app.core.task.MessageTask;

import app.error.ErrorLogger;

import matrix.entities.PriceItem;

import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartController extends BaseController<CartPresenter, CartController, CartRouter> {

  /**
   * Public so CartControllerInjector can write them; code here reads them only through the getters
   * below.
   */
  public String userId;
  public Context context;
  public ProfileUserInfoForTrack profileInfo;
  public GoodsLoader goodsRepo;

  @Override
  public void onAttach(Bundle savedInstanceState) {
    super.onAttach(savedInstanceState);
    observeActions();
  }

  public final void observeActions() {
    // The cast lets ViewClicks.subscribe take the AutoDispose-wrapped stream of GoodsClickInfo.
    ObservableSubscribeProxy observableSubscribe = (ObservableSubscribeProxy) getPresenter().observeActions()
        .as(com.uber.autodispose.AutoDispose.autoDisposable(this));
    ViewClicks.subscribe((ObservableSubscribeProxy<GoodsAdapter.GoodsClickInfo>) observableSubscribe, new Function1<GoodsAdapter.GoodsClickInfo, Unit>() {
      @Override
      public Unit invoke(GoodsAdapter.GoodsClickInfo it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        GoodsAdapter.ClickArea type = it.getClickArea();
        switch (type) {
          case CARD: {
            ProfileRouter.instance.openBrandAccount(it.getGoodsItem().getLink(), getUserId(), getContext());
            // Sorts the item's price list in place by ascending index, so get(0) is the
            // lowest-index entry; for indices 2, 0, 1 the list becomes 0, 1, 2 and the index-0
            // price is tracked.
            Collections.sort(it.getGoodsItem().getItemPrice(), PriceIndexComparator.INSTANCE);
            PriceItem cartFirstPrice = null;
            // An empty price list leaves the tracked price null.
            if (!it.getGoodsItem().getItemPrice().isEmpty()) {
              cartFirstPrice = it.getGoodsItem().getItemPrice().get(0);
            }
            PriceItem finalPrice = cartFirstPrice;
            GoodsTracker.INSTANCE.trackGoodsClick(getUserId(), it.getGoodsItem().getId(), finalPrice,
                it.getPosition(), getProfileInfo().getNDiscovery(), getProfileInfo().getFansNum());
          }
            break;
          case SHOPPING_CART: {
            // the only "sale_price" entry; none when it is missing or appears more than once
            PriceItem salePrice = null;
            boolean found = false;
            for (PriceItem price : it.getGoodsItem().getItemPrice()) {
              if (!"sale_price".equals(price.getType())) {
                continue;
              }
              // A second match clears the result: for two sale_price entries of 9.9 and 8.0 the
              // tracked value becomes 0.0F.
              if (found) {
                salePrice = null;
                break;
              }
              salePrice = price;
              found = true;
            }
            // A missing or ambiguous sale price is tracked as 0.0F.
            float salePriceValue = salePrice != null ? salePrice.getPrice() : 0.0F;
            PriceItem cartFirstPrice = null;
            // The list is not sorted in this branch, so the first entry is taken in its current
            // list order.
            if (!it.getGoodsItem().getItemPrice().isEmpty()) {
              cartFirstPrice = it.getGoodsItem().getItemPrice().get(0);
            }
            PriceItem finalPrice = cartFirstPrice;
            // Only the type of the first price is sent, or null when the list is empty.
            GoodsTracker.INSTANCE.trackAddCart(getUserId(), it.getGoodsItem().getId(), salePriceValue, finalPrice
                != null ? finalPrice.getType() : null, it.getPosition(), getProfileInfo().getNDiscovery(), getProfileInfo
                ().getFansNum());
            MessageTask msg = new MessageTask(getContext(), 10);
            // The loader may return null; then nothing is subscribed and no toast appears.
            Observable o = getGoodsRepo().requestFollowNote(it.getGoodsItem(), msg);
            ObservableSubscribeProxy t = o != null ? (ObservableSubscribeProxy) o.as(com.uber.autodispose.AutoDispose.autoDisposable(CartController.this)) : null;
            if (t != null) {
              // Errors pass through FunctionConsumer to LogErrorFunction, which hands the
              // Throwable to ErrorLogger.logError.
              t.subscribe(AddToCartConsumer.INSTANCE, new FunctionConsumer(new LogErrorFunction(ErrorLogger.INSTANCE)));
            }
          }
            break;
        }
        return Unit.INSTANCE;
      }
    });
  }

  /**
   * The Intrinsics call throws UninitializedPropertyAccessException, so this never returns null
   * and the throw after it is never reached; the other three getters work the same way.
   */
  public String getUserId() {
    String userId = this.userId;
    if (userId != null) {
      return userId;
    }
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("userId");
    throw null;
  }

  public Context getContext() {
    Context context = this.context;
    if (context != null) {
      return context;
    }
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
    throw null;
  }

  public ProfileUserInfoForTrack getProfileInfo() {
    ProfileUserInfoForTrack profileInfo = this.profileInfo;
    if (profileInfo != null) {
      return profileInfo;
    }
    // The exception names profileInfoForTrack, not the field name profileInfo.
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("profileInfoForTrack");
    throw null;
  }

  public GoodsLoader getGoodsRepo() {
    GoodsLoader goodsRepo = this.goodsRepo;
    if (goodsRepo != null) {
      return goodsRepo;
    }
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("goodsRepo");
    throw null;
  }
}
