/*
 * Builds the follow component from a module and a dependency, then uses it to fill a
 * FollowController. The module supplies the presenter, and the dependency supplies the two
 * PublishSubjects the controller listens to and emits on. Builder.build refuses to create the
 * component until both parts are set. The constructor stores the dependency before initialize
 * wires the presenter provider, so injection uses a fully set up component.
 */
package app.trend.usercard.user.follow;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerFollowComponent implements FollowBuilder.FollowComponent {
  /**
   * Wrapped in DoubleCheck, so the module's presenter method runs once, on the first get, and
   * every controller this component injects shares that same presenter.
   */
  public Provider<FollowPresenter> presenterProvider;

  public final FollowBuilder.FollowDependency dependency;

  public DaggerFollowComponent(
      FollowBuilder.FollowModule followModuleParam,
      FollowBuilder.FollowDependency followDependencyParam) {

    this.dependency = followDependencyParam;
    initialize(followModuleParam, followDependencyParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(
      final FollowBuilder.FollowModule followModuleParam,
      final FollowBuilder.FollowDependency followDependencyParam) {
    this.presenterProvider =
        DoubleCheck.provider(FollowPresenter_Factory.create(followModuleParam));
  }

  @Override
  public void inject(FollowController controller) {
    injectController(controller);
  }

  /**
   * Order matters: the presenter is injected first through ControllerInjector, then the update
   * subject, then the click subject. createFollowSubject and createFollowActionSubject are called
   * on every injection, and a null from either fails with NullPointerException rather than leaving
   * the field empty.
   */
  public final FollowController injectController(FollowController instance) {
    ControllerInjector.inject(instance, presenterProvider.get());
    FollowController_MembersInjector.setFollowUpdateSubject(
        instance, Preconditions.checkNotNull(
            dependency.createFollowSubject(), "Cannot return null from a non-@Nullable component method"));
    FollowController_MembersInjector.setFollowClickEvent(
        instance, Preconditions.checkNotNull(
            dependency.createFollowActionSubject(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public FollowBuilder.FollowModule followModule;

    public FollowBuilder.FollowDependency followDependency;

    public Builder() {}

    public Builder module(FollowBuilder.FollowModule module) {
      this.followModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependency(FollowBuilder.FollowDependency dependency) {
      this.followDependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * Throws IllegalStateException if module or dependency was never set; the setters already
     * reject null, so both values are non-null past these checks.
     */
    public FollowBuilder.FollowComponent build() {
      Preconditions.checkBuilderRequirement(followModule, FollowBuilder.FollowModule.class);
      Preconditions.checkBuilderRequirement(followDependency, FollowBuilder.FollowDependency.class);
      return new DaggerFollowComponent(followModule, followDependency);
    }
  }
}
