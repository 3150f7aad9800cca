/*
 * Assembles one cart page. build creates a GoodsAdapter binder and a CartController, wraps them
 * with the passed adapter in a PresenterModule, and builds a DaggerCartComponent from that module
 * and this builder's Dependency. The returned CartRouter holds the binder, the controller and the
 * component. Dependency lists the values the component copies into the controller: goods loader,
 * context, id and tracking profile info.
 */
package matrix.goods.cart.page;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.profile.goods.GoodsAdapter;

import app.profile.status.ProfileUserInfoForTrack;

import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;

import goods.loader.GoodsLoader;

import app.framework.BaseComponent;

public final class CartBuilder extends ControllerBinderBase<GoodsAdapter, CartRouter, CartBuilder.Dependency> {

  public interface Dependency {
    GoodsLoader getGoodsRepo();
    Context getContext();
    String getId();
    ProfileUserInfoForTrack getProfileInfo();
  }

  public CartBuilder(CartBuilder.Dependency dependency) {
    super(dependency);
  }

  /**
   * Each call makes a new binder, controller and component, so nothing is shared between two built
   * pages.
   */
  public final CartRouter build(MultiTypeAdapter adapter) {
    GoodsAdapter binder = createBinder();
    CartController controller = new CartController();
    CartBuilder.ParentComponent component = DaggerCartComponent.builder().setDependency
        (getDependency()).setModule(new CartBuilder.PresenterModule(binder, controller, adapter)).build();
    return new CartRouter(binder, controller, component);
  }

  @Override
  public GoodsAdapter createBinder() {
    return new GoodsAdapter();
  }

  public interface ParentComponent extends BaseComponent<CartController> {
  }

  public static final class PresenterModule extends BinderControllerComponent<GoodsAdapter, CartController> {

    /**
     * Each call returns a new CartPresenter over the module's binder; PresenterFactory calls this,
     * and DaggerCartComponent keeps the first result.
     */
    public CartPresenter presenter() {
      return new CartPresenter(getBinder());
    }

    public PresenterModule(GoodsAdapter binder, CartController controller, MultiTypeAdapter adapter) {
      super(binder, controller);
    }
  }
}
