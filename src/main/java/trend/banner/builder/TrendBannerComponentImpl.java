/*
 * A Dagger-style component that wires a TrendBannerController from a TrendBannerModule and a
 * TrendBannerDependency. The Builder collects both, rejects nulls as they are set and checks in
 * build() that both are present. The constructor then wraps the module's presenter, update-stream
 * and lifecycle-stream factories in DoubleCheck providers. inject hands the controller the
 * presenter, binds both streams to it and sets its activity from the dependency.
 */
package trend.banner.builder;

import app.framework.ControllerInjector;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import com.lorvodex.matrix.v2.trend.entities.TrendBanners;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class TrendBannerComponentImpl implements TrendBannerViewBuilder.TrendBannerComponent {
  public Provider<Observable<Triple<Function0<Integer>, TrendBanners, Object>>> bannerUpdateProvider;

  public Provider<TrendBannerPresenter> presenterProvider;

  public Provider<Observable<Pair<HolderEvent, Integer>>> lifecycleProvider;

  public final TrendBannerViewBuilder.TrendBannerDependency dependency;

  public TrendBannerComponentImpl(TrendBannerViewBuilder.TrendBannerModule parent,
      TrendBannerViewBuilder.TrendBannerDependency dependency) {

    this.dependency = dependency;
    initialize(parent, dependency);
  }

  public static TrendBannerComponentImpl.Builder builder() {
    return new TrendBannerComponentImpl.Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final TrendBannerViewBuilder.TrendBannerModule parent,
      final TrendBannerViewBuilder.TrendBannerDependency dependency) {

    // DoubleCheck caches the result of the first get(), so every controller injected through this
    // component shares one presenter, one update stream and one lifecycle stream.
    this.presenterProvider = DoubleCheck.provider(TrendPresenterFactory.create(parent));

    this.bannerUpdateProvider = DoubleCheck.provider(TrendUpdateObservableFactory.create(parent));

    this.lifecycleProvider = DoubleCheck.provider(TrendLifecycleObservableFactory.create(parent));
  }

  @Override
  public void inject(TrendBannerController controller) {
    injectController(controller);
  }

  public final TrendBannerController injectController(TrendBannerController controller) {
    ControllerInjector.injectPresenter(controller, presenterProvider.get());

    LifecycleObservableBinder.bindUpdateObservable(controller, bannerUpdateProvider.get());

    LifecycleObservableBinder.bindLifecycleObservable(controller, lifecycleProvider.get());

    // The activity is read from the dependency on each injection rather than cached. A null
    // activity makes checkNotNull throw NullPointerException with this message.
    TrendBannerController_MembersInjector.injectActivity(controller, Preconditions.checkNotNull(dependency.activity(), "Cannot return null from a non-@Nullable component method"));

    return controller;
  }

  public static final class Builder {
    public TrendBannerViewBuilder.TrendBannerDependency dependency;

    public TrendBannerViewBuilder.TrendBannerModule parent;

    public Builder() {
    }

    public Builder dependency(TrendBannerViewBuilder.TrendBannerDependency dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public Builder parent(TrendBannerViewBuilder.TrendBannerModule parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    public TrendBannerViewBuilder.TrendBannerComponent build() {
      // checkBuilderRequirement throws IllegalStateException when parent or dependency was never
      // set. Both setters must be called before build().
      Preconditions.checkBuilderRequirement(parent, TrendBannerViewBuilder.TrendBannerModule.class);
      Preconditions.checkBuilderRequirement(dependency, TrendBannerViewBuilder.TrendBannerDependency.class);
      return new TrendBannerComponentImpl(parent, dependency);
    }
  }
}
