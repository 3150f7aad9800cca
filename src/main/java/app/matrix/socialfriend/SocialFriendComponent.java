/*
 * Wires one controller. The constructor stores the dependency and wraps a PresenterProvider in
 * DoubleCheck, so repeated injections receive the same presenter. inject first passes that
 * presenter through app.framework.ControllerInjector, then passes the dependency's activity
 * through the local ControllerInjector. ComponentBuilder must be given both the module and the
 * dependency before build; if either is missing, checkBuilderRequirement throws.
 */
package app.matrix.socialfriend;


import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class SocialFriendComponent implements SocialFriendBuilder.Component {
  public final SocialFriendBuilder.Dependency dependency;

  /**
   * Assigned once in initialize. DoubleCheck keeps the first presenter it gets, so every later
   * injectMembers call reuses that presenter.
   */
  public Provider<SocialFriendPresenter> presenterProvider;

  public SocialFriendComponent(SocialFriendBuilder.PresenterModule presenterModuleParam, SocialFriendBuilder.Dependency dependencyParam) {
    this.dependency = dependencyParam;
    initialize(presenterModuleParam, dependencyParam);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  public final void initialize(final SocialFriendBuilder.PresenterModule presenterModuleParam,
      final SocialFriendBuilder.Dependency dependencyParam) {
    this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(presenterModuleParam));
  }

  @Override
  public void inject(SocialFriendController controller) {
    injectMembers(controller);
  }

  public final SocialFriendController injectMembers(SocialFriendController instance) {
    app.framework.ControllerInjector.injectPresenter(instance, presenterProvider.get());
    // The activity is read from the dependency on each injection. A null activity throws with the
    // message below instead of leaving the controller's field null.
    ControllerInjector.injectActivity(instance, Preconditions.checkNotNull(dependency.activity(), 
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class ComponentBuilder {
    public SocialFriendBuilder.PresenterModule presenterModule;

    public SocialFriendBuilder.Dependency dependency;

    public ComponentBuilder() {
    }

    public ComponentBuilder presenterModule(SocialFriendBuilder.PresenterModule presenterModule) {
      // The setters reject null arguments, so build only has to check that each setter was called.
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public ComponentBuilder dependency(SocialFriendBuilder.Dependency dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public SocialFriendBuilder.Component build() {
      Preconditions.checkBuilderRequirement(presenterModule, SocialFriendBuilder.PresenterModule.class);
      Preconditions.checkBuilderRequirement(dependency, SocialFriendBuilder.Dependency.class);
      return new SocialFriendComponent(presenterModule, dependency);
    }
  }
}
