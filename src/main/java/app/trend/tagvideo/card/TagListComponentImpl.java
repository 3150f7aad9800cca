/*
 * Dagger component that wires a TagListController for a tag video card. Builder collects a scope
 * module and a dependency, both required, and the constructor then wraps each scope factory in
 * DoubleCheck. As a result the presenter, update stream, lifecycle stream, note-list subject and
 * action subject are created once per component and shared. Accessor methods and inject hand out
 * those same cached objects, while the fragment and activity are read from the dependency on every
 * request.
 */
package app.trend.tagvideo.card;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.v2.trend.entities.TagCard;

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
import trend.banner.event.NoteListUpdate;

public final class TagListComponentImpl implements TagVideoBuilder.TagVideoComponent {
  /**
   * Each provider below is memoized by DoubleCheck in initialize, so repeated get calls return the
   * first object built.
   */
  private Provider<TagVideoCardHolder> presenterProvider;

  private Provider<Observable<Triple<Function0<Integer>, TagCard, Object>>> updateObservableProvider;

  private Provider<Observable<Pair<HolderEvent, Integer>>> lifecycleObservableProvider;

  private Provider<io.reactivex.subjects.PublishSubject<NoteListUpdate>> noteListProvider;

  private Provider<io.reactivex.subjects.PublishSubject<Object>> actionSubjectProvider;

  /**
   * Outer dependency, read on demand for the fragment and activity and never cached here.
   */
  private final TagVideoBuilder.TagVideoDependency component;

  private TagListComponentImpl(TagVideoBuilder.TagVideoScope module,
      TagVideoBuilder.TagVideoDependency component) {
    this.component = component;
    // Accessors and inject call get on the providers, so initialize must run here before the
    // object is handed out.
    initialize(module, component);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final TagVideoBuilder.TagVideoScope module,
      final TagVideoBuilder.TagVideoDependency component) {
    this.presenterProvider = DoubleCheck.provider(TagListPresenterFactory.create(module));
    this.updateObservableProvider = DoubleCheck.provider(UpdateObservableFactory.create(module));
    this.lifecycleObservableProvider = DoubleCheck.provider(LifecycleObservableFactory.create(module));
    this.noteListProvider = DoubleCheck.provider(NoteSubjectFactory.create(module));
    this.actionSubjectProvider = DoubleCheck.provider(ActionSubjectFactory.create(module));
  }

  @Override
  public Observable<Triple<Function0<Integer>, TagCard, Object>> update() {
    return updateObservableProvider.get();
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Object> createEventSubject() {
    // This is the same memoized subject that inject puts into the controller's actionSubject, so
    // events sent on it reach that controller's handler.
    return actionSubjectProvider.get();
  }

  @Override
  public XhsFragment fragment() {
    XhsFragment fragment = component.fragment();
    Preconditions.checkNotNull(fragment, "Cannot return null from a non-@Nullable component method");
    return fragment;
  }

  @Override
  public Observable<Pair<HolderEvent, Integer>> lifecycle() {
    return lifecycleObservableProvider.get();
  }

  @Override
  public io.reactivex.subjects.PublishSubject<NoteListUpdate> clickSubject() {
    // clickSubject returns the note-list subject, not the action subject. It is the subject the
    // controller writes NoteListUpdate values to.
    return noteListProvider.get();
  }

  @Override
  public void inject(TagListController controller) {
    injectMembers(controller);
  }

  private TagListController injectMembers(TagListController instance) {
    // The presenter and streams go in first through the framework binders, then the activity and
    // the two subjects through TagListInjector. A null activity from the dependency throws after
    // the streams are bound but before the activity, note list and action subject are set.
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    LifecycleObservableBinder.bindUpdateObservable(instance, updateObservableProvider.get());
    LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservableProvider.get());
    XhsActivity activity = component.activity();
    Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
    TagListInjector.injectActivity(instance, activity);
    TagListInjector.injectNoteList(instance, noteListProvider.get());
    TagListInjector.injectActionSubject(instance, actionSubjectProvider.get());
    return instance;
  }

  public static final class Builder {
    private TagVideoBuilder.TagVideoScope module;

    private TagVideoBuilder.TagVideoDependency component;

    private Builder() {
    }

    public Builder module(TagVideoBuilder.TagVideoScope module) {
      // Null is rejected when set, not later at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder component(TagVideoBuilder.TagVideoDependency component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public TagVideoBuilder.TagVideoComponent build() {
      // Both module and component must have been set. checkBuilderRequirement throws
      // IllegalStateException naming whichever class is missing.
      Preconditions.checkBuilderRequirement(module, TagVideoBuilder.TagVideoScope.class);
      Preconditions.checkBuilderRequirement(component, TagVideoBuilder.TagVideoDependency.class);
      return new TagListComponentImpl(module, component);
    }
  }
}
