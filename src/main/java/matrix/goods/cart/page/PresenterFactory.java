/*
 * Factory that makes CartPresenter instances from a PresenterModule. get calls the module's
 * presenter() on every call, so DaggerCartComponent wraps this factory in DoubleCheck to keep a
 * single presenter.
 */
package matrix.goods.cart.page;

public final class PresenterFactory implements dagger.internal.Factory<CartPresenter> {

  public final CartBuilder.PresenterModule binder;

  public PresenterFactory(CartBuilder.PresenterModule binder) {
    this.binder = binder;
  }

  public static PresenterFactory create(CartBuilder.PresenterModule binder) {
    return new PresenterFactory(binder);
  }

  public static CartPresenter providePresenter(CartBuilder.PresenterModule instance) {
    // A null presenter throws NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @java.lang.Override
  public CartPresenter get() {
    return providePresenter(binder);
  }
}
