/*
 * Wires a live tag card controller from a LiveCardScope module and a LiveCardDependency.
 * initialize wraps five module-backed factories in DoubleCheck, so the presenter, the update and
 * lifecycle streams, the action subject and the note list subject are each created once per
 * component. inject copies those shared objects and the dependency's activity into a
 * LiveTagController. The component's accessor methods hand out the same cached objects, so other
 * code talks to the controller through the same subjects.
 */
package trend.livecard;

import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import trend.banner.event.NoteListUpdate;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class DaggerLiveTagComponent implements LiveCardBuilder.LiveCardComponent {
  /**
   * Read at call time for activity() and fragment(); neither result is cached.
   */
  public final LiveCardBuilder.LiveCardDependency dependency;

  public Provider<TrendLiveCardPresenter> presenterProvider;

  public Provider<Observable<Triple<Function0<Integer>, LiveTagCard, Object>>> updateObservableProvider;

  public Provider<Observable<Pair<HolderEvent, Integer>>> lifecycleObservableProvider;

  /**
   * Cached PublishSubject<Object> injected as the controller's actionSubject, which the controller
   * subscribes to on attach.
   */
  public Provider<PublishSubject<Object>> actionSubjectProvider;

  /**
   * Cached subject injected as the controller's noteList; the controller publishes a
   * NoteListUpdate to it on each full data update.
   */
  public Provider<PublishSubject<NoteListUpdate>> eventSubjectProvider;

  public DaggerLiveTagComponent(LiveCardBuilder.LiveCardScope moduleParam,
      LiveCardBuilder.LiveCardDependency dependencyParam) {
    this.dependency = dependencyParam;
    initialize(moduleParam, dependencyParam);
  }

  public static DaggerLiveTagBuilder createBuilder() {
    return new DaggerLiveTagBuilder();
  }

  @Override
  public Observable<Triple<Function0<Integer>, LiveTagCard, Object>> update() {
    return updateObservableProvider.get();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final LiveCardBuilder.LiveCardScope moduleParam,
      final LiveCardBuilder.LiveCardDependency dependencyParam) {
    this.presenterProvider = DoubleCheck.provider(LiveTagPresenterFactory.create(moduleParam));
    this.updateObservableProvider = DoubleCheck.provider(LiveTagUpdateFactory.create(moduleParam));
    this.lifecycleObservableProvider = DoubleCheck.provider(LiveTagLifecycleFactory.create(moduleParam));
    // The two subjects come from different module methods: createPublishSubject() supplies the
    // action subject, while the module's createEventSubject() supplies the NoteListUpdate subject.
    this.actionSubjectProvider = DoubleCheck.provider(LiveTagActionSubjectFactory.create(moduleParam));
    this.eventSubjectProvider = DoubleCheck.provider(LiveTagEventSubjectFactory.create(moduleParam));
  }

  @Override
  public void inject(LiveTagController controller) {
    injectLiveTagController(controller);
  }

  public final LiveTagController injectLiveTagController(LiveTagController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    LifecycleObservableBinder.bindUpdateObservable(instance, updateObservableProvider.get());
    LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservableProvider.get());
    LiveTagControllerInjector.injectActionSubject(instance, actionSubjectProvider.get());
    LiveTagControllerInjector.injectEventSubject(instance, eventSubjectProvider.get());
    // Fails with a NullPointerException carrying this message when the dependency has no activity.
    LiveTagControllerInjector.injectActivity(instance, Preconditions.checkNotNull(dependency.activity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public PublishSubject<Object> createEventSubject() {
    return actionSubjectProvider.get();
  }

  @Override
  public XhsFragment fragment() {
    return Preconditions.checkNotNull(dependency.fragment(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Observable<Pair<HolderEvent, Integer>> lifecycle() {
    return lifecycleObservableProvider.get();
  }

  @Override
  public PublishSubject<NoteListUpdate> clickSubject() {
    return eventSubjectProvider.get();
  }

  public static final class DaggerLiveTagBuilder {
    public LiveCardBuilder.LiveCardScope module;

    public LiveCardBuilder.LiveCardDependency dependency;

    public DaggerLiveTagBuilder() {
    }

    public DaggerLiveTagBuilder module(LiveCardBuilder.LiveCardScope moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public DaggerLiveTagBuilder dependency(LiveCardBuilder.LiveCardDependency dependencyParam) {
      this.dependency = Preconditions.checkNotNull(dependencyParam);
      return this;
    }

    /**
     * Both setters must have run; a missing one makes checkBuilderRequirement throw
     * IllegalStateException naming its class.
     */
    public LiveCardBuilder.LiveCardComponent build() {
      Preconditions.checkBuilderRequirement(module, LiveCardBuilder.LiveCardScope.class);
      Preconditions.checkBuilderRequirement(dependency, LiveCardBuilder.LiveCardDependency.class);
      return new DaggerLiveTagComponent(module, dependency);
    }
  }
}
