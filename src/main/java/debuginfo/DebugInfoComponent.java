/*
 * Wires a DebugInfoController from DebugViewBuilder's module and dependency, following the same
 * steps as the bottom comment component. The presenter is made lazily from DebugViewModule through
 * DoubleCheck and then reused. injectController sets the presenter, binds adFeedStream as the
 * update stream and adsSubject as the lifecycle stream, then fills adapter, noteData and activity.
 * It null-checks each dependency result before using it.
 */
package debuginfo;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.feed.operate.VideoFeedRepository;
import app.framework.ControllerInjector;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;

public final class DebugInfoComponent implements DebugViewBuilder.Component {
  /**
   * One presenter per component, created on the first injection.
   */
  public Provider<DebugInfoPresenter> presenterProvider;

  public final DebugViewBuilder.Dependency dependency;

  private DebugInfoComponent(
      DebugViewBuilder.DebugViewModule scopeParam,
      DebugViewBuilder.Dependency dependencyParam) {
    this.dependency = dependencyParam;
    initialize(scopeParam, dependencyParam);
  }

  public static debuginfo.DebugInfoComponent.Builder builder() {
    return new Builder();
  }

  public final void initialize(
      final DebugViewBuilder.DebugViewModule scopeParam,
      final DebugViewBuilder.Dependency dependencyParam) {
    // dependencyParam is not used here; the dependency is read again on each injectController
    // call.
    this.presenterProvider = DoubleCheck.provider(DebugInfoPresenterFactory.create(scopeParam));
  }

  @Override
  public void inject(DebugInfoController controller) {
    injectController(controller);
  }

  /**
   * No guide manager, stats cache or input stream is injected here, and noteFeed is not injected
   * either. A null from any dependency method throws NullPointerException and stops the remaining
   * steps.
   */
  public final DebugInfoController injectController(DebugInfoController instance) {
    ControllerInjector.injectController(instance, presenterProvider.get());
    // adFeedStream supplies Triples of position supplier, NoteFeed and payload, the same shape as
    // the controller's onUpdateData parameters.
    Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable = dependency.adFeedStream();
    Preconditions.checkNotNull(updateObservable, "Cannot return null from a non-@Nullable component method");
    LifecycleObservableBinder.bindUpdateObservable(instance, updateObservable);
    Observable<Pair<HolderEvent, Integer>> lifecycleObservable = dependency.adsSubject();
    Preconditions.checkNotNull(lifecycleObservable, "Cannot return null from a non-@Nullable component method");
    LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservable);
    MultiTypeAdapter adapter = dependency.adapter();
    Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable component method");
    DebugInfoInjector.injectAdapter(instance, adapter);
    VideoFeedRepository videoFeedRepository = dependency.repository();
    Preconditions.checkNotNull(videoFeedRepository, "Cannot return null from a non-@Nullable component method");
    DebugInfoInjector.injectNoteData(instance, videoFeedRepository);
    // activity2() supplies the activity that getActivity later returns. If it is never set, the
    // click handler throws.
    XhsActivity activity = dependency.activity2();
    Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
    DebugInfoInjector.injectActivity(instance, activity);
    return instance;
  }

  public static final class Builder {
    public DebugViewBuilder.DebugViewModule scope;

    public DebugViewBuilder.Dependency dependency;

    private Builder() {
    }

    public Builder scope(
        DebugViewBuilder.DebugViewModule scopeParam) {
      this.scope = Preconditions.checkNotNull(scopeParam);
      return this;
    }

    public Builder dependency(
        DebugViewBuilder.Dependency dependencyParam) {
      this.dependency = Preconditions.checkNotNull(dependencyParam);
      return this;
    }

    public DebugViewBuilder.Component build() {
      // A missing part makes build throw IllegalStateException naming that type.
      Preconditions.checkBuilderRequirement(scope, DebugViewBuilder.DebugViewModule.class);
      Preconditions.checkBuilderRequirement(dependency, DebugViewBuilder.Dependency.class);
      return new DebugInfoComponent(scope, dependency);
    }
  }
}
