/*
 * Wires a hot word controller's collaborators from a HotTopicModule and a HotTopicDependency. The
 * nested builder collects both. The constructor stores the dependency, and initialize wraps each
 * module-backed factory in a DoubleCheck provider, so the presenter, the update stream and the
 * lifecycle stream are each made once per component and then reused. inject then copies those
 * cached values, plus the dependency's activity, into a HotWordController's fields.
 */
package app.trend.hottopic;

import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class DaggerHotWordComponent implements TrendHotTopicBuilder.HotTopicComponent {
  /**
   * Read only for activity() during injection, and it is asked again on each inject, unlike the
   * cached module values.
   */
  public final TrendHotTopicBuilder.HotTopicDependency dependency;

  public Provider<HotTopicPresenter> presenterProvider;

  public Provider<Observable<Triple<Function0<Integer>, HotWordCard, Object>>> updateObservableProvider;

  public Provider<Observable<Pair<HolderEvent, Integer>>> lifecycleObservableProvider;

  public DaggerHotWordComponent(TrendHotTopicBuilder.HotTopicModule moduleParam,
      TrendHotTopicBuilder.HotTopicDependency dependencyParam) {
    this.dependency = dependencyParam;
    initialize(moduleParam, dependencyParam);
  }

  public static HotWordComponentBuilder createBuilder() {
    return new HotWordComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final TrendHotTopicBuilder.HotTopicModule moduleParam,
      final TrendHotTopicBuilder.HotTopicDependency dependencyParam) {
    // DoubleCheck memoizes: the first get() calls the module and later calls return the same
    // object, so repeated injections share one presenter.
    this.presenterProvider = DoubleCheck.provider(HotWordPresenterFactory.create(moduleParam));
    this.updateObservableProvider = DoubleCheck.provider(HotWordUpdateFactory.create(moduleParam));
    this.lifecycleObservableProvider = DoubleCheck.provider(HotWordLifecycleFactory.create(moduleParam));
  }

  @Override
  public void inject(HotWordController controller) {
    injectHotWordController(controller);
  }

  public final HotWordController injectHotWordController(HotWordController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    LifecycleObservableBinder.bindUpdateObservable(instance, updateObservableProvider.get());
    LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservableProvider.get());
    // If the dependency returns a null activity, injection fails here with a NullPointerException
    // carrying this message rather than leaving the field unset.
    HotWordControllerInjector.injectActivity(instance, Preconditions.checkNotNull(dependency.activity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class HotWordComponentBuilder {
    public TrendHotTopicBuilder.HotTopicModule module;

    public TrendHotTopicBuilder.HotTopicDependency dependency;

    public HotWordComponentBuilder() {
    }

    /**
     * Rejects null at once; build() will not run until both module and dependency have been set.
     */
    public HotWordComponentBuilder module(TrendHotTopicBuilder.HotTopicModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public HotWordComponentBuilder dependency(TrendHotTopicBuilder.HotTopicDependency dependencyParam) {
      this.dependency = Preconditions.checkNotNull(dependencyParam);
      return this;
    }

    public TrendHotTopicBuilder.HotTopicComponent build() {
      // Throws IllegalStateException naming the missing class when a setter was never called.
      Preconditions.checkBuilderRequirement(module, TrendHotTopicBuilder.HotTopicModule.class);
      Preconditions.checkBuilderRequirement(dependency, TrendHotTopicBuilder.HotTopicDependency.class);
      return new DaggerHotWordComponent(module, dependency);
    }
  }
}
