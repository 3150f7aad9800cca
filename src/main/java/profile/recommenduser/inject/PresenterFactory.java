/*
 * Dagger factory that turns a RecommendUserModule into RecommendUserItemPresenter instances. Each
 * get asks the module for a new presenter; sharing one instance comes only from the DoubleCheck
 * wrapper the component places around this factory.
 */
package profile.recommenduser.inject;

import profile.recommenduser.inject.RecommendUserBuilder.RecommendUserModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<RecommendUserItemPresenter> {
    public final RecommendUserModule dependencyModule;

    public PresenterFactory(RecommendUserModule recommendUserModule) {
        this.dependencyModule = recommendUserModule;
    }

    public static PresenterFactory create(RecommendUserModule recommendUserModule) {
        return new PresenterFactory(recommendUserModule);
    }

    public static RecommendUserItemPresenter providePresenter(RecommendUserModule recommendUserModule) {
        RecommendUserItemPresenter presenter = recommendUserModule.presenter();
        // A null from the module throws NullPointerException with this message instead of passing
        // null on to the interactor.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (RecommendUserItemPresenter) presenter;
    }

    @Override // javax.inject.Provider
    public RecommendUserItemPresenter get() {
        return providePresenter(this.dependencyModule);
    }
}
