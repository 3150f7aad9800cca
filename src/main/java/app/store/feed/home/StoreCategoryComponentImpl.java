package app.store.feed.home;

import dagger.internal.Preconditions;

/**
 * Component of one store category page: fills the page's controller from its module (tab, position,
 * list adapter, repository, presenter) and from the store it sits in (the activity and the store's
 * refresh, banner and category-refresh subjects).
 */
public final class StoreCategoryComponentImpl implements StoreCategoryBuilder.StoreCategoryComponent {
    private final StoreCategoryBuilder.StoreCategoryDependency dependency;
    private final StoreCategoryBuilder.StoreCategoryModule module;

    private StoreCategoryComponentImpl(StoreCategoryBuilder.StoreCategoryDependency dependency,
                                       StoreCategoryBuilder.StoreCategoryModule module) {
        this.dependency = dependency;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(StoreCategoryFragment controller) {
        controller.setPresenter(module.presenter());
        controller.adapter = module.adapter();
        controller.storeCategoryRepository = module.provideFeedRepository();
        controller.topTabs = module.getTopTabs();
        controller.currentTabPosition = module.getPosition();
        controller.activity = dependency.activity();
        controller.refreshSubject = dependency.getEventSubject();
        controller.indexStoreBannersSubject = dependency.getTopTabsSubject();
        controller.categoryRefreshSubject = dependency.getCategoryIdSubject();
        inject(controller.storeCategoryRepository);
    }

    /** The repository has no injected members: it works from what each call passes it. */
    @Override
    public void inject(StoreFeedRepository repository) {
        Preconditions.checkNotNull(repository);
    }

    public static final class Builder {
        private StoreCategoryBuilder.StoreCategoryDependency dependency;
        private StoreCategoryBuilder.StoreCategoryModule module;

        public Builder setDependency(StoreCategoryBuilder.StoreCategoryDependency dependency) {
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public Builder setModule(StoreCategoryBuilder.StoreCategoryModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public StoreCategoryBuilder.StoreCategoryComponent build() {
            Preconditions.checkBuilderRequirement(dependency, StoreCategoryBuilder.StoreCategoryDependency.class);
            Preconditions.checkBuilderRequirement(module, StoreCategoryBuilder.StoreCategoryModule.class);
            return new StoreCategoryComponentImpl(dependency, module);
        }
    }
}
