/*
 * Wires the profile tab screen by building the NoteInfo component from a module and a dependency
 * object, then filling ProfileTabController and NoteInfoPresenter and answering the component's
 * getters. Values made by the module come through per-type factories wrapped in DoubleCheck, so
 * each is created on first use and reused for the component's life. Values from the dependency
 * object are fetched on every call and checked non-null. Builder needs both inputs before build(),
 * and a controller must be injected before its onAttach, which reads the injected fields.
 */
package app.profile.noteinfo;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.profile.entity.NoteNumberEvent;
import app.profile.relation.UserRelationPresenter;
import app.profile.source.PageType;
import app.profile.source.ProfileConfig;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.ProfileUserInfoForTrack;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerProfileTabComponent implements NoteInfoBuilder.NoteInfoComponent {
  public Provider<ProfileConfig> configProvider2;

  public Provider<ProfileUserInfoForTrack> dataStoreProvider2;

  /**
   * Backs getRefreshSubject, getTimeSubject and the controller's pagerRefreshSubject, so all three
   * are the same subject within one component.
   */
  public Provider<io.reactivex.subjects.PublishSubject<Long>> countSubjectProvider2;

  public Provider<TabLayout> tabLayoutProvider2;

  public Provider<NoteInfoPresenter> presenterProvider;

  /**
   * Source of every value the module does not make. Each getter below reads it again on each call.
   */
  public final NoteInfoBuilder.NoteInfoDependency tabDependencies;

  /**
   * Builder.build calls this only after checking that both arguments are set. A direct caller gets
   * no such check.
   */
  public DaggerProfileTabComponent(NoteInfoBuilder.NoteInfoModule noteInfoModuleParam, NoteInfoBuilder.NoteInfoDependency dependenciesParam) {
    this.tabDependencies = dependenciesParam;
    initialize(noteInfoModuleParam, dependenciesParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final NoteInfoBuilder.NoteInfoModule noteInfoModuleParam,
      final NoteInfoBuilder.NoteInfoDependency dependenciesParam) {
    // DoubleCheck.provider memoizes, so each module method runs at most once, on the first get(),
    // and later gets return that same object.
    this.presenterProvider = DoubleCheck.provider(ProfilePresenterFactory.create(noteInfoModuleParam));

    this.countSubjectProvider2 = DoubleCheck.provider(CountSubjectFactory.create(noteInfoModuleParam));

    this.configProvider2 = DoubleCheck.provider(ProfileConfigFactory.create(noteInfoModuleParam));

    this.dataStoreProvider2 = DoubleCheck.provider(ProfileDataStoreFactory.create(noteInfoModuleParam));

    this.tabLayoutProvider2 = DoubleCheck.provider(TabLayoutFactory.create(noteInfoModuleParam));
  }

  @Override
  public void inject(ProfileTabController controller) {
    injectController(controller);
  }

  @Override
  public void inject(NoteInfoPresenter presenter) {
    // Presenter injection only sets its tab layout. The presenter instance itself comes from
    // presenterProvider.
    injectTabLayout(presenter);
  }

  @Override
  public ProfileConfig getNoteRepository() {
    return configProvider2.get();
  }

  @Override
  public ProfileUserInfoForTrack getUserInfoForTrack() {
    return dataStoreProvider2.get();
  }

  @Override
  public UserRelationPresenter getRepo() {
    // A null from the dependency object raises a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(tabDependencies.getRepo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String getUserId() {
    return Preconditions.checkNotNull(tabDependencies.getNoteId(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String getUserId2() {
    // Same source as getUserId: both read the dependency's getNoteId.
    return Preconditions.checkNotNull(tabDependencies.getNoteId(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PageType getPostRepository() {
    return Preconditions.checkNotNull(tabDependencies.getPageConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public io.reactivex.subjects.PublishSubject<NoteNumberEvent> getPostEvents() {
    return Preconditions.checkNotNull(tabDependencies.getEventSubject(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PageType getTagStore() {
    // Same value as getPostRepository: both read getPageConfig.
    return Preconditions.checkNotNull(tabDependencies.getPageConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String getSourceTag() {
    return Preconditions.checkNotNull(tabDependencies.getPageId(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String getPageTag() {
    return Preconditions.checkNotNull(tabDependencies.getPageName(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Long> getRefreshSubject() {
    // Cached module subject, the same one getTimeSubject returns.
    return countSubjectProvider2.get();
  }

  @Override
  public io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent> getEventSubject() {
    return Preconditions.checkNotNull(tabDependencies.getEventBus(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Long> getTimeSubject() {
    return countSubjectProvider2.get();
  }

  /**
   * The presenter is set first, then each dependency value is checked and set in turn. If any
   * getter returns null, the NullPointerException stops injection and leaves the earlier fields
   * already set.
   */
  public final ProfileTabController injectController(ProfileTabController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    ProfileTabInjector.setFragment(instance, Preconditions.checkNotNull(tabDependencies.getFragment(), "Cannot return null from a non-@Nullable component method"));
    ProfileTabInjector.setPageSource(instance, Preconditions.checkNotNull(tabDependencies.getPageConfig(), "Cannot return null from a non-@Nullable component method"));
    ProfileTabInjector.setTrackId(instance, Preconditions.checkNotNull(tabDependencies.getSource(), "Cannot return null from a non-@Nullable component method"));
    ProfileTabInjector.setUserId(instance, Preconditions.checkNotNull(tabDependencies.getNoteId(), "Cannot return null from a non-@Nullable component method"));
    ProfileTabInjector.setRepo(instance, Preconditions.checkNotNull(tabDependencies.getRepo(), "Cannot return null from a non-@Nullable component method"));
    ProfileTabInjector.setUserInfoSubject(instance, Preconditions.checkNotNull(tabDependencies.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    // This Unit subject comes from the dependencies, while the next line sets the module's cached
    // Long subject. The controller forwards events from the first into the second.
    ProfileTabInjector.setRefreshSubject(instance, Preconditions.checkNotNull(tabDependencies.getRefreshSubject(), "Cannot return null from a non-@Nullable component method"));
    ProfileTabInjector.setPagerRefreshSubject(instance, countSubjectProvider2.get());
    return instance;
  }

  public final NoteInfoPresenter injectTabLayout(NoteInfoPresenter instance) {
    NoteInfoPresenterFieldInjector.injectTabLayout(instance, tabLayoutProvider2.get());
    return instance;
  }

  /**
   * Setters reject null at once, and build() rejects an input that was never set.
   */
  public static final class Builder {
    public NoteInfoBuilder.NoteInfoModule module;

    public NoteInfoBuilder.NoteInfoDependency dependencies;

    public Builder() {
    }

    public Builder module(NoteInfoBuilder.NoteInfoModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependencies(NoteInfoBuilder.NoteInfoDependency dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public NoteInfoBuilder.NoteInfoComponent build() {
      // checkBuilderRequirement throws IllegalStateException when its setter was never called, for
      // example build() after only module(...).
      Preconditions.checkBuilderRequirement(module, NoteInfoBuilder.NoteInfoModule.class);
      Preconditions.checkBuilderRequirement(dependencies, NoteInfoBuilder.NoteInfoDependency.class);
      return new DaggerProfileTabComponent(module, dependencies);
    }
  }
}
