/*
 * Wires a TrendVideoController from a module and a dependency. The builder requires both before it
 * constructs anything, and the constructor builds two cached providers from the module. Each
 * inject call then sets the presenter, the click subject, the feed stream and the action subject,
 * in that order. The presenter and the feed stream are shared across injections, while both
 * subjects are fetched afresh from the dependency each time.
 */
package app.trend.video;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;

public final class TrendVideoComponent implements TrendVideoBuilder.TrendVideoComponent {
  public final TrendVideoBuilder.TrendVideoDependency component;

  public Provider<TrendVideoPresenter> presenterProvider;

  public Provider<Observable<NoteFeed>> feedProvider;

  public TrendVideoComponent(TrendVideoBuilder.TrendVideoModule module, TrendVideoBuilder.TrendVideoDependency component) {
    this.component = component;
    initialize(module, component);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck memoizes each factory, so the module's presenter and update observable are each
   * produced at most once for this component.
   */
  public final void initialize(final TrendVideoBuilder.TrendVideoModule module, final TrendVideoBuilder.TrendVideoDependency component) {
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(module));
    this.feedProvider = DoubleCheck.provider(FeedObservableFactory.create(module));
  }

  @Override
  public void inject(TrendVideoController controller) {
    injectController(controller);
  }

  public final TrendVideoController injectController(TrendVideoController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    // The dependency methods are called on every injection. A null return throws
    // NullPointerException, and the fields after it are then left unset.
    ControllerMembersInjector.injectVideoClickSubject(instance, Preconditions.checkNotNull(component.createVideoInfoSubject(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.injectUpdateObservable(instance, feedProvider.get());
    ControllerMembersInjector.injectActionSubject(instance, Preconditions.checkNotNull(component.createEventSubject(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public TrendVideoBuilder.TrendVideoModule module;

    public TrendVideoBuilder.TrendVideoDependency component;

    public Builder() {
    }

    public Builder module(TrendVideoBuilder.TrendVideoModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder component(TrendVideoBuilder.TrendVideoDependency component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public TrendVideoBuilder.TrendVideoComponent build() {
      // Throws IllegalStateException naming the missing class when module or component was never
      // set.
      Preconditions.checkBuilderRequirement(module, TrendVideoBuilder.TrendVideoModule.class);
      Preconditions.checkBuilderRequirement(component, TrendVideoBuilder.TrendVideoDependency.class);
      return new TrendVideoComponent(module, component);
    }
  }
}
