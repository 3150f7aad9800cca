/*
 * A Dagger component built from a module and a dependency; inject fills a RecommendUserInteractor
 * with a presenter, the activity and the repository, in that order. The presenter comes from the
 * module through a DoubleCheck provider, so one component hands the same presenter to every
 * interactor it injects. The activity and repository are fetched from the dependency on each
 * inject, and a null from either throws NullPointerException with the given message.
 */
package profile.recommenduser.inject;

import app.framework.ControllerInjector;
import profile.recommenduser.inject.RecommendUserBuilder.RecommendUserDependency;
import profile.recommenduser.inject.RecommendUserBuilder.RecommendUserModule;
import profile.recommenduser.inject.RecommendUserBuilder.RecommendUserSubcomponent;
import app.recommend.profile.binder.RecommendUserRepository;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecommendUserComponent implements RecommendUserSubcomponent {
    public final RecommendUserDependency dependency;
    public Provider<RecommendUserItemPresenter> presenterProvider;

    public DaggerRecommendUserComponent(RecommendUserModule recommendUserModule, RecommendUserDependency recommendUserDependency) {
        this.dependency = recommendUserDependency;
        initialize(recommendUserModule, recommendUserDependency);
    }

    public static RecommendUserComponentBuilder builder() {
        return new RecommendUserComponentBuilder();
    }

    public final void initialize(RecommendUserModule recommendUserModule, RecommendUserDependency recommendUserDependency) {
        // DoubleCheck memoizes: the first get builds a presenter through PresenterFactory, and
        // later gets return that same instance.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(recommendUserModule));
    }

    public final RecommendUserInteractor injectController(RecommendUserInteractor recommendUserInteractor) {
        ControllerInjector.injectPresenter(recommendUserInteractor, this.presenterProvider.get());
        // Injection order is presenter, then activity, then repository; if the activity check
        // throws, the presenter has already been set and the repository has not.
        ActivityInjector.injectActivity(recommendUserInteractor, (XhsActivity) Preconditions.checkNotNull(this.dependency.activity(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRepo(recommendUserInteractor, (RecommendUserRepository) Preconditions.checkNotNull(this.dependency.repository(), "Cannot return null from a non-@Nullable component method"));
        return recommendUserInteractor;
    }

    @Override
    public void inject(RecommendUserInteractor recommendUserInteractor) {
        injectController(recommendUserInteractor);
    }

    public static final class RecommendUserComponentBuilder {
        public RecommendUserDependency componentDependency;
        public RecommendUserModule module;

        public RecommendUserComponentBuilder() {
        }

        /**
         * Both the module and the dependency must be set first, otherwise checkBuilderRequirement
         * throws IllegalStateException naming the missing class.
         */
        public RecommendUserSubcomponent build() {
            Preconditions.checkBuilderRequirement(this.module, RecommendUserModule.class);
            Preconditions.checkBuilderRequirement(this.componentDependency, RecommendUserDependency.class);
            return new DaggerRecommendUserComponent(this.module, this.componentDependency);
        }

        public RecommendUserComponentBuilder setDependency(RecommendUserDependency recommendUserDependency) {
            // A null argument throws NullPointerException here rather than at build time.
            Preconditions.checkNotNull(recommendUserDependency);
            this.componentDependency = (RecommendUserDependency) recommendUserDependency;
            return this;
        }

        public RecommendUserComponentBuilder setModule(RecommendUserModule recommendUserModule) {
            Preconditions.checkNotNull(recommendUserModule);
            this.module = (RecommendUserModule) recommendUserModule;
            return this;
        }
    }
}
