/*
 * Builds a component from a note content module and a dependency object, then fills a
 * NoteContentController's fields. The presenter and parent layout come from module providers that
 * initialize creates once and caches, so each is made at most once per component. Every other
 * value is read from the dependency object on each inject call and checked for null. Builder must
 * receive both inputs before build succeeds.
 */
package app.videofeed.notecontent.di;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvodex.matrix.v2.videofeed.item.notecontent.VideoNoteContentPresenter;

import javax.inject.Provider;

import lorvodex.lifecycle.LifecycleObservableBinder;
import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Dagger component that injects the note content controller from its module and parent component.
 */
public final class VideoNoteContentComponent implements NoteContentBuilder.NoteContentComponent {
  /**
   * Kept for inject calls, which read its values anew each time instead of caching them.
   */
  public final NoteContentBuilder.NoteContentDependency dependencies;

  /**
   * Set by initialize; DoubleCheck keeps the first presenter the module returns, so later
   * injections get that same object.
   */
  public Provider<VideoNoteContentPresenter> providePresenterProvider;

  public Provider<ConstraintLayout> provideLayoutProvider;

  /**
   * Builder.build calls this after checking both arguments are non-null. Running initialize here
   * means the providers exist before any inject call uses them.
   */
  public VideoNoteContentComponent(NoteContentBuilder.NoteContentModule building, NoteContentBuilder.NoteContentDependency dependencies) {
    this.dependencies = dependencies;

    initialize(building, dependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(NoteContentBuilder.NoteContentModule building, NoteContentBuilder.NoteContentDependency dependencies) {
    this.providePresenterProvider = DoubleCheck.provider(VideoNoteContentPresenterFactory.create(building));
    this.provideLayoutProvider = DoubleCheck.provider(ConstraintLayoutFactory.create(building));
  }

  @Override
  public void inject(NoteContentController controller) {
    injectNoteContentController(controller);
  }

  /**
   * Returns the same controller after setting its presenter, two observables and eight members. A
   * null from any dependency method throws NullPointerException part way through, leaving the
   * fields set before it already on the controller.
   */
  public final NoteContentController injectNoteContentController(NoteContentController instance) {
    ControllerInjector.injectPresenter(instance, providePresenterProvider.get());
    LifecycleObservableBinder.bindUpdateObservable(instance, Preconditions.checkNotNull(dependencies.adFeedStream(), "Cannot return null from a non-@Nullable component method"));
    LifecycleObservableBinder.bindLifecycleObservable(instance, Preconditions.checkNotNull(dependencies.adsSubject(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setParentLayout(instance, provideLayoutProvider.get());
    ControllerMembersInjector.setGuideManager(instance, Preconditions.checkNotNull(dependencies.guideManager2(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setRepo(instance, Preconditions.checkNotNull(dependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setAdapter(instance, Preconditions.checkNotNull(dependencies.adapter2(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setActivity(instance, Preconditions.checkNotNull(dependencies.activity(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setNoteContentExpendSubject(instance, Preconditions.checkNotNull(dependencies.followEvents(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setFollowLeadSubject(instance, Preconditions.checkNotNull(dependencies.clickEvents(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setCollapseEvent(instance, Preconditions.checkNotNull(dependencies.contentRefresh(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the module and dependency object. Each setter rejects null at once and returns this
   * for chaining; calling one twice replaces the earlier value.
   */
  public static final class Builder {
    public NoteContentBuilder.NoteContentModule building;

    public NoteContentBuilder.NoteContentDependency dependencies;

    public Builder() {
    }

    public Builder setBuilding(NoteContentBuilder.NoteContentModule building) {
      this.building = Preconditions.checkNotNull(building);
      return this;
    }

    public Builder setDependencies(NoteContentBuilder.NoteContentDependency dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called, so
     * a component starts with both inputs.
     */
    public NoteContentBuilder.NoteContentComponent build() {
      Preconditions.checkBuilderRequirement(building, NoteContentBuilder.NoteContentModule.class);
      Preconditions.checkBuilderRequirement(dependencies, NoteContentBuilder.NoteContentDependency.class);
      return new VideoNoteContentComponent(building, dependencies);
    }
  }
}
