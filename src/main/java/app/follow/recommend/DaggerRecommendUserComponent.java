/*
 * Wires a FollowUserController from a RecommendUserModule and a RecommendUserDependency. The
 * builder collects both, and build refuses to run if either is missing. The constructor stores the
 * dependency and creates the providers before any injection can happen. Presenter and user info
 * come from memoizing providers, so every controller this component injects gets the same
 * presenter and user info. Fragment, repository and adapter are read from the dependency on every
 * inject and must be non-null.
 */
package app.follow.recommend;

import com.lorvodex.account.entities.UserInfo;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DaggerRecommendUserComponent implements RecommendUserRouter.RecommendUserComponent {
    public Provider<UserInfo> userInfoProvider;

    public Provider<FollowUserPresenter> presenterProvider;

    /**
     * initialize has to run here because inject reads presenterProvider and userInfoProvider,
     * which stay null until it does.
     */
    public DaggerRecommendUserComponent(RecommendUserRouter.RecommendUserModule recommendUserModuleParam, RecommendUserRouter.RecommendUserDependency recommendUserDependencyParam) {
        this.dependency = recommendUserDependencyParam;
        initialize(recommendUserModuleParam, recommendUserDependencyParam);
    }

    public static RecommendUserComponentBuilder builder() {
        return new RecommendUserComponentBuilder(null);
    }

    /**
     * DoubleCheck asks the module only on the first get and reuses that result for the life of
     * this component.
     */
    public final void initialize(RecommendUserRouter.RecommendUserModule recommendUserModuleParam, RecommendUserRouter.RecommendUserDependency recommendUserDependencyParam) {
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(recommendUserModuleParam));
        this.userInfoProvider = DoubleCheck.provider(UserInfoProvider.create(recommendUserModuleParam));
    }

    @Override
    public void inject(FollowUserController controller) {
        injectFollowUserController(controller);
    }

    /**
     * The presenter goes in through ControllerInjector, and the other four values go in through
     * FollowUserControllerInjector. If the dependency returns a null fragment, profile or adapter,
     * checkNotNull throws NullPointerException with the given message at that step.
     */
    public final FollowUserController injectFollowUserController(FollowUserController instance) {
        ControllerInjector.inject(instance, presenterProvider.get());
        FollowUserControllerInjector.setFragment(instance, Preconditions.checkNotNull(dependency.getFragment(), "Cannot return null from a non-@Nullable component method"));
        FollowUserControllerInjector.setUserInfo(instance, userInfoProvider.get());
        FollowUserControllerInjector.setRepo(instance, Preconditions.checkNotNull(dependency.getProfile(), "Cannot return null from a non-@Nullable component method"));
        FollowUserControllerInjector.setAdapter(instance, Preconditions.checkNotNull(dependency.getAdapter(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final RecommendUserRouter.RecommendUserDependency dependency;

    /**
     * The marker argument is ignored, and the builder passes null for it.
     */
    public DaggerRecommendUserComponent(RecommendUserRouter.RecommendUserModule recommendUserModule, RecommendUserRouter.RecommendUserDependency dependency, DefaultConstructorMarker args) {
        this(recommendUserModule, dependency);
    }

    public static final class RecommendUserComponentBuilder {
        public RecommendUserRouter.RecommendUserModule module;

        public RecommendUserRouter.RecommendUserDependency dependency;

        public RecommendUserComponentBuilder() {
        }

        public RecommendUserComponentBuilder(DefaultConstructorMarker args) {
            this();
        }

        /**
         * Both setters reject null at once, so a null argument fails here rather than in build.
         */
        public RecommendUserComponentBuilder module(RecommendUserRouter.RecommendUserModule recommendUserModuleParam) {
            module = Preconditions.checkNotNull(recommendUserModuleParam);
            return this;
        }

        public RecommendUserComponentBuilder dependency(RecommendUserRouter.RecommendUserDependency dependencyParam) {
            dependency = Preconditions.checkNotNull(dependencyParam);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when the module or the dependency
         * was never set.
         */
        public RecommendUserRouter.RecommendUserComponent build() {
            Preconditions.checkBuilderRequirement(module, RecommendUserRouter.RecommendUserModule.class);
            Preconditions.checkBuilderRequirement(dependency, RecommendUserRouter.RecommendUserDependency.class);
            return new DaggerRecommendUserComponent(module, dependency, null);
        }
    }
}
