package matrix.goods.cart.page;

import javax.inject.Provider;

import app.framework.ControllerInjector;

public final class DaggerCartComponent implements CartBuilder.ParentComponent {

  public final CartBuilder.Dependency dependency;
  public Provider<CartPresenter> presenterProvider;

  public DaggerCartComponent(CartBuilder.PresenterModule presenterModuleParam,
      CartBuilder.Dependency dependencyParam) {

    // The dependency is kept for later injection; initialize only uses the module.
    this.dependency = dependencyParam;
    initialize(presenterModuleParam, dependencyParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final CartBuilder.PresenterModule presenterModuleParam,
      final CartBuilder.Dependency dependencyParam) {

    // The presenter comes from the module's presenter() through PresenterFactory, which asks the
    // module again on every get().
    this.presenterProvider = m.c.a.b(PresenterFactory.create(presenterModuleParam));

  }

  @java.lang.Override
  public void inject(CartController controller) {
    injectCart(controller);
  }

  /**
   * The presenter is set first, then the four dependency values. These values are read from the
   * dependency at each injection, not at construction. Returns the same instance it was given.
   */
  public final CartController injectCart(CartController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    CartControllerInjector.injectContext(instance, m.c.c.a(dependency.getContext(),
        "Cannot return null from a non-@Nullable component method"));
    CartControllerInjector.injectGoodsRepo(instance, m.c.c.a(dependency.getGoodsRepo(),
        "Cannot return null from a non-@Nullable component method"));
    CartControllerInjector.injectUserId(instance, m.c.c.a(dependency.getId(),
        "Cannot return null from a non-@Nullable component method"));
    CartControllerInjector.injectProfileInfo(instance, m.c.c.a(dependency.getProfileInfo(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {

    public CartBuilder.PresenterModule module;

    public CartBuilder.Dependency dependency;

    public Builder setModule(CartBuilder.PresenterModule moduleParam) {
      this.module = m.c.c.a(moduleParam);
      return this;
    }

    public Builder setDependency(CartBuilder.Dependency dependencyParam) {
      this.dependency = m.c.c.a(dependencyParam);
      return this;
    }

    /**
     * Both setters must have been called before build(). Module and dependency are each passed to
     * m.c.c.a with their class before the component is constructed.
     */
    public CartBuilder.ParentComponent build() {
      m.c.c.a(module, CartBuilder.PresenterModule.class);
      m.c.c.a(dependency, CartBuilder.Dependency.class);
      return new DaggerCartComponent(module, dependency);
    }
  }
}
