/*
 * Builds the recommend-reason component from a module and a dependency. It fills a
 * RecommendController with a presenter from the module and the RecommendReason subject from the
 * dependency. It follows the same steps as the follow component but injects only one subject.
 * Builder.build checks that both parts were given, the constructor keeps the dependency, and
 * initialize sets up the presenter provider before any injection can happen.
 */
package app.trend.usercard.user.recommend;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerRecommendComponent implements RecommendReasonBuilder.RecommendReasonComponent {
  /**
   * DoubleCheck makes the module's presenter method run once, on the first get; every controller
   * injected by this component then shares that one presenter.
   */
  public Provider<RecommendPresenter> presenterProvider;

  public final RecommendReasonBuilder.RecommendReasonDependency dependency;

  public DaggerRecommendComponent(
      RecommendReasonBuilder.RecommendReasonModule recommendReasonModuleParam,
              RecommendReasonBuilder.RecommendReasonDependency recommendReasonDependencyParam) {

    this.dependency = recommendReasonDependencyParam;
    initialize(recommendReasonModuleParam, recommendReasonDependencyParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(
      final RecommendReasonBuilder.RecommendReasonModule recommendReasonModuleParam,
      final RecommendReasonBuilder.RecommendReasonDependency recommendReasonDependencyParam) {
    this.presenterProvider =
        DoubleCheck.provider(RecommendPresenter_Factory.create(recommendReasonModuleParam));
  }

  @Override
  public void inject(RecommendController controller) {
    injectController(controller);
  }

  /**
   * The presenter is injected before the subject. createRecommendReasonSubject is called on each
   * injection, and a null return throws NullPointerException with the given message.
   */
  public final RecommendController injectController(RecommendController instance) {
    ControllerInjector.inject(instance, presenterProvider.get());
    RecommendController_MembersInjector.setRecommendSubject(
        instance, Preconditions.checkNotNull(
            dependency.createRecommendReasonSubject(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public RecommendReasonBuilder.RecommendReasonModule recommendReasonModule;

    public RecommendReasonBuilder.RecommendReasonDependency recommendReasonDependency;

    public Builder() {}

    public Builder module(RecommendReasonBuilder.RecommendReasonModule module) {
      this.recommendReasonModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependency(RecommendReasonBuilder.RecommendReasonDependency dependency) {
      this.recommendReasonDependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * Fails with IllegalStateException when module or dependency was not supplied; the setters
     * already refuse null.
     */
    public RecommendReasonBuilder.RecommendReasonComponent build() {
      Preconditions.checkBuilderRequirement(recommendReasonModule, RecommendReasonBuilder.RecommendReasonModule.class);
      Preconditions.checkBuilderRequirement(recommendReasonDependency, RecommendReasonBuilder.RecommendReasonDependency.class);
      return new DaggerRecommendComponent(recommendReasonModule, recommendReasonDependency);
    }
  }
}
