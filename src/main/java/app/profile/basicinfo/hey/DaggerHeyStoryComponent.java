/*
 * Wires the hey story section together. The builder requires a PresenterModule and a Dependency.
 * The constructor wraps one module factory per object in DoubleCheck, so each provider yields a
 * single instance for the life of the component. inject then fills a controller or a repository
 * from those cached providers and from Dependency getters. The presenter, adapter and repository
 * come from the cached providers. The user id, story events, user intents and story repository are
 * read from Dependency on every inject call and must not be null.
 */
package app.profile.basicinfo.hey;

import app.framework.ControllerInjector;
import app.story.StoryDataSource;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.HeyProfileStoryAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerHeyStoryComponent implements HeyBuilder.Component {
  /**
   * Kept after construction because controller injection reads these getters on every inject call,
   * not once at build time.
   */
  private final HeyBuilder.Dependency dependencies;

  private Provider<ProfileUserInfoHeyPresenter> presenterProvider;

  private Provider<HeyProfileStoryAdapter> adapterProvider;

  private Provider<HeyStoryRepository> repoProvider;

  private Provider<StoryDataSource> storyModelProvider;

  /**
   * Private, so only Builder.build reaches it, and only after both arguments have passed their
   * null checks.
   */
  private DaggerHeyStoryComponent(HeyBuilder.PresenterModule heyStoryModuleParam,
                                  HeyBuilder.Dependency dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(heyStoryModuleParam, dependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final HeyBuilder.PresenterModule heyStoryModuleParam,
      final HeyBuilder.Dependency dependenciesParam) {
    // DoubleCheck memoizes the result. The first get() calls the module method, and every later
    // get() returns that same object. Two controllers injected by one component therefore share a
    // presenter, adapter and repository.
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(heyStoryModuleParam));
    this.adapterProvider = DoubleCheck.provider(StoryAdapterFactory.create(heyStoryModuleParam));
    this.repoProvider = DoubleCheck.provider(RepositoryFactory.create(heyStoryModuleParam));
    this.storyModelProvider = DoubleCheck.provider(StoryDataSourceFactory.create(heyStoryModuleParam));
  }

  @Override
  public void inject(HeyStoryRepository repository) {
    injectRepository(repository);
  }

  @Override
  public void inject(HeyProfileStoryController heyProfileStoryController) {
    injectController(heyProfileStoryController);
  }

  private HeyStoryRepository injectRepository(HeyStoryRepository instance) {
    // Sets the public storyModel field from the single cached data source; nothing else in the
    // repository is touched.
    HeyStoryRepositoryMembersInjector.injectStoryModel(instance, storyModelProvider.get());
    return instance;
  }

  private HeyProfileStoryController injectController(HeyProfileStoryController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    HeyStoryControllerMembersInjector.setAdapter(instance, adapterProvider.get());
    // Each Dependency value is checked when injection runs. A null result throws
    // NullPointerException with this message rather than leaving the field unset. pageSource is
    // filled from getStoryRepository.
    HeyStoryControllerMembersInjector.setUserId(instance, Preconditions.checkNotNull(dependencies.getUserId(), "Cannot return null from a non-@Nullable component method"));
    HeyStoryControllerMembersInjector.setHeyRepo(instance, repoProvider.get());
    HeyStoryControllerMembersInjector.setNoteNumChangeSubject(instance, Preconditions.checkNotNull(dependencies.getStoryEvents(), "Cannot return null from a non-@Nullable component method"));
    HeyStoryControllerMembersInjector.setRefreshSubject(instance, Preconditions.checkNotNull(dependencies.getUserIntents(), "Cannot return null from a non-@Nullable component method"));
    HeyStoryControllerMembersInjector.setPageSource(instance, Preconditions.checkNotNull(dependencies.getStoryRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private HeyBuilder.PresenterModule heyStoryModule;

    private HeyBuilder.Dependency dependencies;

    private Builder() {
    }

    /**
     * The null check happens here, so passing null fails at this call rather than later in build.
     */
    public Builder setModule(HeyBuilder.PresenterModule heyStoryModuleParam) {
      this.heyStoryModule = Preconditions.checkNotNull(heyStoryModuleParam);
      return this;
    }

    public Builder setDependencies(HeyBuilder.Dependency dependenciesParam) {
      this.dependencies = Preconditions.checkNotNull(dependenciesParam);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called; the
     * component is only constructed once both are present.
     */
    public HeyBuilder.Component build() {
      Preconditions.checkBuilderRequirement(heyStoryModule, HeyBuilder.PresenterModule.class);
      Preconditions.checkBuilderRequirement(dependencies, HeyBuilder.Dependency.class);
      return new DaggerHeyStoryComponent(heyStoryModule, dependencies);
    }
  }
}
