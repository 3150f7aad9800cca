/*
 * Assembles the dependencies of NoteRecommendWordsController. The module supplies presenter and
 * repository, each wrapped in DoubleCheck so it is built on first request and reused for every
 * later inject on this component instance. The other fields come from the dependency's accessors,
 * which are read again on each inject. A NullPointerException is thrown when one of them returns
 * null.
 */
package note.recommendwords;

import app.note.recommend.repo.NoteRecommendRemote;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class NoteRecommendWordsComponent implements NoteRecommendWordsBuilder.Component {
  /**
   * Retained because injectMembers queries its accessors on every injection rather than caching
   * them.
   */
  private final NoteRecommendWordsBuilder.Dependency component;

  private Provider<NoteRecommendWordsPresenter> presenterProvider;

  private Provider<NoteRecommendRemote> repositoryProvider;

  private NoteRecommendWordsComponent(NoteRecommendWordsBuilder.Module module,
      NoteRecommendWordsBuilder.Dependency component) {
    this.component = component;
    initialize(module, component);
  }

  /**
   * Callers must set both module and componentDep before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NoteRecommendWordsBuilder.Module module,
      final NoteRecommendWordsBuilder.Dependency component) {
    // Only provider wrappers are built here; module methods run on the first get.
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(module));
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(module));
  }

  @Override
  public void inject(NoteRecommendWordsController controller) {
    injectMembers(controller);
  }

  private NoteRecommendWordsController injectMembers(NoteRecommendWordsController instance) {
    // The presenter is set through the shared ControllerInjector; the other fields use this
    // package's static setters.
    ControllerInjector.injectPresenter((NoteRecommendWordsController) instance, (NoteRecommendWordsPresenter) presenterProvider.get());
    NoteRecommendWordsInjector.injectActivity(instance, Preconditions.checkNotNull(component.activity(), "Cannot return null from a non-@Nullable component method"));
    NoteRecommendWordsInjector.injectEventSource(instance, Preconditions.checkNotNull(component.recommendEvents(), "Cannot return null from a non-@Nullable component method"));
    NoteRecommendWordsInjector.injectClickSubject(instance, Preconditions.checkNotNull(component.eventSubject(), "Cannot return null from a non-@Nullable component method"));
    // Comes from the module-backed cached provider, so its null check lives in RepositoryFactory.
    NoteRecommendWordsInjector.injectRepository(instance, repositoryProvider.get());
    NoteRecommendWordsInjector.injectStateSubject(instance, Preconditions.checkNotNull(component.sessionOptional(), "Cannot return null from a non-@Nullable component method"));
    NoteRecommendWordsInjector.injectViewModel(instance, Preconditions.checkNotNull(component.trackHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private NoteRecommendWordsBuilder.Module module;

    private NoteRecommendWordsBuilder.Dependency componentDep;

    private Builder() {
    }

    public Builder module(NoteRecommendWordsBuilder.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder componentDep(NoteRecommendWordsBuilder.Dependency component) {
      this.componentDep = Preconditions.checkNotNull(component);
      return this;
    }

    public NoteRecommendWordsBuilder.Component build() {
      // Throws IllegalStateException naming the missing type if module or componentDep was never
      // set; the setters already reject null arguments.
      Preconditions.checkBuilderRequirement(module, NoteRecommendWordsBuilder.Module.class);
      Preconditions.checkBuilderRequirement(componentDep, NoteRecommendWordsBuilder.Dependency.class);
      return new NoteRecommendWordsComponent(module, componentDep);
    }
  }
}
