package app.videofeed.votesticker.userlist;

import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.framework.ControllerInjector;

/**
 * Component that wires a UserListController: the presenter comes from the presenter module, and
 * the context and click subject come from the dependencies.
 */
public final class DaggerUserListComponent implements UserListBuilder.UserListComponent {
  public final UserListBuilder.UserListDependencies dependencies;

  public Provider<UserListPresenter> presenterProvider;

  /**
   * Both arguments arrive non-null from Builder.build. The constructor does not check them itself.
   */
  public DaggerUserListComponent(UserListBuilder.PresenterModule presenterModuleParam,
      UserListBuilder.UserListDependencies dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(presenterModuleParam, dependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void attachBinder(VoteStickerStatisticsUserBinder binder) {
  }

  /**
   * This is the only place presenterProvider is assigned. The constructor calls it, so inject
   * never sees a null provider.
   */
  public final void initialize(final UserListBuilder.PresenterModule presenterModuleParam,
      final UserListBuilder.UserListDependencies dependenciesParam) {
    this.presenterProvider = m.c.a.b(PresenterProvider.create(presenterModuleParam));
  }

  @Override
  public void inject(UserListController controller) {
    injectMembers(controller);
  }

  /**
   * The presenter is injected first, then the context and the click subject. If the dependencies
   * return a null context or subject, this throws NullPointerException with the given message.
   */
  public final UserListController injectMembers(UserListController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    UserListControllerInjector.injectContext(instance, Preconditions.checkNotNull(dependencies.context(), "Cannot return null from a non-@Nullable component method"));
    UserListControllerInjector.injectClickSubject(instance, Preconditions.checkNotNull(dependencies.clickUserSubject(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public UserListBuilder.PresenterModule presenterModule;

    public UserListBuilder.UserListDependencies dependencies;

    public Builder setPresenterModule(UserListBuilder.PresenterModule module) {
      this.presenterModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(UserListBuilder.UserListDependencies dependency) {
      this.dependencies = Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called.
     */
    public UserListBuilder.UserListComponent build() {
      Preconditions.checkBuilderRequirement(presenterModule, UserListBuilder.PresenterModule.class);
      Preconditions.checkBuilderRequirement(dependencies, UserListBuilder.UserListDependencies.class);

      return new DaggerUserListComponent(presenterModule, dependencies);
    }
  }
}
