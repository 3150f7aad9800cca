/*
 * Wires a BottomCommentController from a scope and a parent dependency. Construction stores the
 * dependency and wraps the presenter factory in DoubleCheck, so one presenter is made lazily and
 * then reused. inject sets the presenter and binds the update and lifecycle streams. It then
 * copies six more dependency objects into controller fields through BottomCommentInjector's static
 * setters, null-checking each first. The Builder requires both scope and dependency before it will
 * build.
 */
package app.videofeed.comment;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.timely.stats.NoteStatsCache;
import app.feed.operate.VideoFeedRepository;
import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;

public final class BottomCommentComponent implements app.videofeed.comment.BottomCommentBuilder.BottomCommentComponentContract {
  /**
   * The presenter is created on the first get() and cached after that, so repeated injections
   * reuse one presenter bound to the scope's view.
   */
  public Provider<app.videofeed.comment.BottomCommentPresenter> presenterProvider;

  /**
   * Kept for injectController. The scope is used only once, in initialize, to build the presenter
   * factory.
   */
  public final app.videofeed.comment.BottomCommentBuilder.BottomCommentDependency dependency;

  private BottomCommentComponent(app.videofeed.comment.BottomCommentBuilder.BottomCommentScope scopeParam, app.videofeed.comment.BottomCommentBuilder.BottomCommentDependency dependencyParam) {
    this.dependency = dependencyParam;
    initialize(scopeParam, dependencyParam);
  }

  public static app.videofeed.comment.BottomCommentComponent.Builder builder() {
    return new Builder();
  }

  public final void initialize(final app.videofeed.comment.BottomCommentBuilder.BottomCommentScope scopeParam, final app.videofeed.comment.BottomCommentBuilder.BottomCommentDependency dependencyParam) {
    // dependencyParam is not read here. Only the presenter depends on the scope; everything else
    // is pulled from dependency at injection time.
    this.presenterProvider = DoubleCheck.provider(BottomCommentPresenterFactory.create(scopeParam));
  }

  @Override
  public void inject(final BottomCommentController controller) {
    injectController(controller);
  }

  /**
   * The order is fixed: presenter first, then the update and lifecycle streams, then the plain
   * fields. Each dependency method is called again on every injection. A null from any of them
   * throws NullPointerException with the message shown, and the fields after that step stay unset.
   */
  public final BottomCommentController injectController(final BottomCommentController instance) {
    ControllerInjector.injectController(instance, presenterProvider.get());
    Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable = dependency.updateObservable();
    Preconditions.checkNotNull(updateObservable, "Cannot return null from a non-@Nullable component method");
    LifecycleObservableBinder.bindUpdateObservable(instance, updateObservable);
    Observable<Pair<HolderEvent, Integer>> lifecycleObservable = dependency.lifecycleObservable();
    Preconditions.checkNotNull(lifecycleObservable, "Cannot return null from a non-@Nullable component method");
    LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservable);
    // repository() ends up in the controller's repo field, even though the setter is named
    // injectNoteData.
    VideoFeedRepository repo = dependency.repository();
    Preconditions.checkNotNull(repo, "Cannot return null from a non-@Nullable component method");
    BottomCommentInjector.injectNoteData(instance, repo);
    MultiTypeAdapter adapter = dependency.adapter();
    Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable component method");
    BottomCommentInjector.injectAdapter(instance, adapter);
    XhsActivity activity = dependency.activity();
    Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
    BottomCommentInjector.injectActivity(instance, activity);
    VideoFeedGuideManager videoFeedGuideManager = dependency.guideManager();
    Preconditions.checkNotNull(videoFeedGuideManager, "Cannot return null from a non-@Nullable component method");
    BottomCommentInjector.injectGuideManager(instance, videoFeedGuideManager);
    // The input comment stream is stored in the controller's inputCommentObservable field via
    // injectFeedSubject.
    Observable<Unit> inputCommentObservable = dependency.inputCommentObservable();
    Preconditions.checkNotNull(inputCommentObservable, "Cannot return null from a non-@Nullable component method");
    BottomCommentInjector.injectFeedSubject(instance, inputCommentObservable);
    // statsCache() is stored in the controller's timelyRecInterfaceParamHelper field via
    // injectTracker.
    NoteStatsCache timelyRecParamHelper = dependency.statsCache();
    Preconditions.checkNotNull(timelyRecParamHelper, "Cannot return null from a non-@Nullable component method");
    BottomCommentInjector.injectTracker(instance, timelyRecParamHelper);
    return instance;
  }

  public static final class Builder {
    public app.videofeed.comment.BottomCommentBuilder.BottomCommentScope scope;

    public app.videofeed.comment.BottomCommentBuilder.BottomCommentDependency dependency;

    private Builder() {
    }

    public Builder scope(
        app.videofeed.comment.BottomCommentBuilder.BottomCommentScope scopeParam) {
      // checkNotNull throws NullPointerException at once on a null scope, instead of waiting for
      // build.
      this.scope = Preconditions.checkNotNull(scopeParam);
      return this;
    }

    public Builder dependency(
        app.videofeed.comment.BottomCommentBuilder.BottomCommentDependency dependencyParam) {
      this.dependency = Preconditions.checkNotNull(dependencyParam);
      return this;
    }

    public app.videofeed.comment.BottomCommentBuilder.BottomCommentComponentContract build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if scope or
      // dependency was never set.
      Preconditions.checkBuilderRequirement(scope, app.videofeed.comment.BottomCommentBuilder.BottomCommentScope.class);
      Preconditions.checkBuilderRequirement(dependency, app.videofeed.comment.BottomCommentBuilder.BottomCommentDependency.class);
      return new BottomCommentComponent(scope, dependency);
    }
  }
}
