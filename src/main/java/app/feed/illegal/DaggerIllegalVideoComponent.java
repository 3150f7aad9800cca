/*
 * Dagger component that wires an IllegalVideoController. The builder demands both a Module and a
 * Dependency. The constructor keeps the Dependency and sets up a memoizing presenter provider.
 * inject then hands the controller its presenter, the ad feed and ads event streams, the
 * repository and the activity. All injections through one component share a single presenter.
 */
package app.feed.illegal;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import lorvodex.lifecycle.LifecycleObservableBinder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerIllegalVideoComponent implements IllegalVideoBuilder.Component {
  /**
   * DoubleCheck runs the factory once, on the first get, and returns that same presenter
   * afterwards.
   */
  public Provider<IllegalVideoPresenter> presenterProvider;

  /**
   * The Dependency from the builder; injectMembers reads the four provided objects from it at
   * inject time, not at construction.
   */
  public final IllegalVideoBuilder.Dependency component;

  public DaggerIllegalVideoComponent(IllegalVideoBuilder.Module moduleParam,
      IllegalVideoBuilder.Dependency componentParam) {
    this.component = componentParam;
    initialize(moduleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final IllegalVideoBuilder.Module moduleParam,
      final IllegalVideoBuilder.Dependency componentParam) {
    this.presenterProvider = DoubleCheck.provider(IllegalVideoPresenterFactory.create(moduleParam));
  }

  @Override
  public void inject(IllegalVideoController controller) {
    injectMembers(controller);
  }

  /**
   * Order is presenter, update stream, lifecycle stream, repo, activity; a null from the
   * dependency throws NullPointerException with the given message, after the earlier steps have
   * already run.
   */
  public final IllegalVideoController injectMembers(IllegalVideoController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    LifecycleObservableBinder.bindUpdateObservable(instance, Preconditions.checkNotNull(component.adFeedStream(), "Cannot return null from a non-@Nullable component method"));
    LifecycleObservableBinder.bindLifecycleObservable(instance, Preconditions.checkNotNull(component.adsSubject(), "Cannot return null from a non-@Nullable component method"));
    IllegalVideoController_MembersInjector.injectRepo(instance, Preconditions.checkNotNull(component.repository(), "Cannot return null from a non-@Nullable component method"));
    IllegalVideoController_MembersInjector.injectActivity(instance, Preconditions.checkNotNull(component.activity2(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public IllegalVideoBuilder.Module module;

    public IllegalVideoBuilder.Dependency dependency;

    public Builder() {
    }

    public Builder module(IllegalVideoBuilder.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependency(IllegalVideoBuilder.Dependency dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * Throws IllegalStateException if module or dependency was never set; the setters already
     * reject null.
     */
    public IllegalVideoBuilder.Component build() {
      Preconditions.checkBuilderRequirement(module, IllegalVideoBuilder.Module.class);
      Preconditions.checkBuilderRequirement(dependency, IllegalVideoBuilder.Dependency.class);
      return new DaggerIllegalVideoComponent(module, dependency);
    }
  }
}
