/*
 * Wires the recommend-user feature. Each binding comes from a RecommendUserModule method through a
 * provider class and is wrapped so that it is built once and then shared. A controller is injected
 * first, which fills its presenter, activity, adapter, repository and user id. The linker then
 * passes that controller's repository to injectRepo, which sets the repository's data source and
 * user model. Because repo is cached, the controller, repository() and injectRepo's caller all see
 * one repository. The Builder checks that both modules are set before construction.
 */
package app.recommend.user;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.profile.recommendv2.repo.RecommendUserModel;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.social.action.UserActions;
import app.recommend.profile.binder.RecommendUserRepository;
import app.recommend.profile.binder.RecommendUserRepositoryInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class RecommendUserComponentImpl implements RecommendUserBuilder.RecommendUserComponent {
    /**
     * Each field holds a DoubleCheck-wrapped provider assigned in initialize. Its get() creates
     * the value on the first call and returns the same object after that.
     */
    public Provider<XhsActivity> activity;
    public Provider<MultiTypeAdapter> adapter;
    public Provider<RecommendUserRepository> repo;
    public Provider<String> userId;
    public Provider<UserActions> dataSource;
    public Provider<RecommendUserModel> userModel;

    public Provider<RecommendUserPresenter> presenter;

    public RecommendUserComponentImpl(RecommendUserBuilder.RecommendUserModule recommendModuleParam,
                                      RecommendUserBuilder.RecommendUserDependency extraModuleParam) {
        initialize(recommendModuleParam, extraModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(
            final RecommendUserBuilder.RecommendUserModule recommendModuleParam,
            final RecommendUserBuilder.RecommendUserDependency extraModuleParam) {
        // Wrapping every factory in DoubleCheck.provider memoizes it. Without the wrapper, each
        // get() would call the module again, and the controller and linker could receive different
        // repositories or adapters.
        this.presenter = DoubleCheck.provider(PresenterProvider.create(recommendModuleParam));
        this.activity = DoubleCheck.provider(ActivityProvider.create(recommendModuleParam));
        this.adapter = DoubleCheck.provider(AdapterProvider.create(recommendModuleParam));
        this.repo = DoubleCheck.provider(RepoProvider.create(recommendModuleParam));
        this.userId = DoubleCheck.provider(UserIdProvider.create(recommendModuleParam));
        this.dataSource = DoubleCheck.provider(DataSourceProvider.create(recommendModuleParam));
        this.userModel = DoubleCheck.provider(UserModelProvider.create(recommendModuleParam));
    }

    @Override
    public XhsActivity activity() {
        return activity.get();
    }

    @Override
    public RecommendUserRepository repository() {
        return repo.get();
    }

    /**
     * Sets the presenter through ControllerInjector and the remaining fields through
     * ControllerMembersInjector. The repository injected here is the one the linker later reads
     * through getRepo and passes to injectRepo.
     */
    public final RecommendUserController injectController(RecommendUserController instance) {
        ControllerInjector.injectPresenter(instance, presenter.get());
        ControllerMembersInjector.injectActivity(instance, activity.get());
        ControllerMembersInjector.injectAdapter(instance, adapter.get());
        ControllerMembersInjector.injectRepo(instance, repo.get());
        ControllerMembersInjector.injectUserId(instance, userId.get());
        return instance;
    }

    @Override
    public void inject(RecommendUserController controller) {
        injectController(controller);
    }

    /**
     * Sets the repository's user model to the UserActions data source and its recommend model to
     * the RecommendUserModel. Nothing here checks that instance is the cached repo, so callers
     * must pass the controller's repository.
     */
    public final RecommendUserRepository injectRecommendUserRepo(RecommendUserRepository instance) {
        RecommendUserRepositoryInjector.injectUserModel(instance, dataSource.get());
        RecommendUserRepositoryInjector.injectRecommendModel(instance, userModel.get());
        return instance;
    }

    @Override
    public void injectRepo(RecommendUserRepository repo) {
        injectRecommendUserRepo(repo);
    }

    public static final class Builder {

        public RecommendUserBuilder.RecommendUserModule recommendModule;
        public RecommendUserBuilder.RecommendUserDependency extraModule;

        public Builder() {
        }

        public Builder setRecommendModule(RecommendUserBuilder.RecommendUserModule recommendModule) {
            // A null module is rejected at once with a NullPointerException, not later at build
            // time.
            this.recommendModule = Preconditions.checkNotNull(recommendModule);
            return this;
        }

        public Builder setExtraModule(RecommendUserBuilder.RecommendUserDependency extraModule) {
            this.extraModule = Preconditions.checkNotNull(extraModule);
            return this;
        }

        public RecommendUserBuilder.RecommendUserComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing module class
            // when a setter was never called. For example, calling build() after only
            // setRecommendModule fails on RecommendUserDependency.
            Preconditions.checkBuilderRequirement(recommendModule, RecommendUserBuilder.RecommendUserModule.class);
            Preconditions.checkBuilderRequirement(extraModule, RecommendUserBuilder.RecommendUserDependency.class);
            return new RecommendUserComponentImpl(recommendModule, extraModule);
        }
    }
}
