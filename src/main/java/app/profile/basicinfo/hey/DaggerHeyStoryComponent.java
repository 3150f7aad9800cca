package app.profile.basicinfo.hey;

import app.framework.ControllerInjector;
import app.story.StoryDataSource;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.HeyProfileStoryAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component that fills HeyStoryRepository and HeyProfileStoryController. Presenter, adapter,
 * repository and story source come from the module; user id, subjects and page source come from
 * the dependencies.
 */
public final class DaggerHeyStoryComponent implements HeyStoryBuilder.HeyStoryComponent {
  private final HeyStoryBuilder.HeyStoryDependencies dependencies;

  private Provider<ProfileUserInfoHeyPresenter> presenterProvider;

  private Provider<HeyProfileStoryAdapter> adapterProvider;

  private Provider<HeyStoryRepository> repoProvider;

  private Provider<StoryDataSource> storyModelProvider;

  /**
   * Only reached through Builder.build(), which has already rejected a missing module or missing
   * dependencies.
   */
  private DaggerHeyStoryComponent(HeyStoryBuilder.HeyStoryModule heyStoryModuleParam,
                                  HeyStoryBuilder.HeyStoryDependencies dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(heyStoryModuleParam, dependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final HeyStoryBuilder.HeyStoryModule heyStoryModuleParam,
      final HeyStoryBuilder.HeyStoryDependencies dependenciesParam) {
    // Each module provider is wrapped in DoubleCheck, so within one component each module method
    // runs at most once and every injection gets the same instance.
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
    HeyStoryRepositoryMembersInjector.injectStoryModel(instance, storyModelProvider.get());
    return instance;
  }

  /**
   * Dependency values are read again on every injection and are not cached. A null from any of
   * them throws here and never reaches the controller.
   */
  private HeyProfileStoryController injectController(HeyProfileStoryController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    HeyStoryControllerMembersInjector.setAdapter(instance, adapterProvider.get());
    HeyStoryControllerMembersInjector.setUserId(instance, Preconditions.checkNotNull(dependencies.userId(), "Cannot return null from a non-@Nullable component method"));
    HeyStoryControllerMembersInjector.setHeyRepo(instance, repoProvider.get());
    HeyStoryControllerMembersInjector.setNoteNumChangeSubject(instance, Preconditions.checkNotNull(dependencies.storyEvents(), "Cannot return null from a non-@Nullable component method"));
    HeyStoryControllerMembersInjector.setRefreshSubject(instance, Preconditions.checkNotNull(dependencies.userIntents(), "Cannot return null from a non-@Nullable component method"));
    HeyStoryControllerMembersInjector.setPageSource(instance, Preconditions.checkNotNull(dependencies.storyRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private HeyStoryBuilder.HeyStoryModule heyStoryModule;

    private HeyStoryBuilder.HeyStoryDependencies dependencies;

    private Builder() {
    }

    public Builder setModule(HeyStoryBuilder.HeyStoryModule heyStoryModuleParam) {
      this.heyStoryModule = Preconditions.checkNotNull(heyStoryModuleParam);
      return this;
    }

    public Builder setDependencies(HeyStoryBuilder.HeyStoryDependencies dependenciesParam) {
      this.dependencies = Preconditions.checkNotNull(dependenciesParam);
      return this;
    }

    /**
     * Both setModule and setDependencies must have been called; otherwise build fails before a
     * component exists.
     */
    public HeyStoryBuilder.HeyStoryComponent build() {
      Preconditions.checkBuilderRequirement(heyStoryModule, HeyStoryBuilder.HeyStoryModule.class);
      Preconditions.checkBuilderRequirement(dependencies, HeyStoryBuilder.HeyStoryDependencies.class);
      return new DaggerHeyStoryComponent(heyStoryModule, dependencies);
    }
  }
}
