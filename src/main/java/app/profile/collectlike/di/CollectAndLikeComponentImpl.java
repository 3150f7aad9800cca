/*
 * Builds the dependency graph for the collect-and-like popup and injects its controller. The
 * Builder checks that both the scope module and the dependency are set before construction.
 * initialize wraps the presenter, user info and dialog factories in DoubleCheck, so each value is
 * taken from the module once and reused by later injections from the same component. inject hands
 * the controller its presenter, user info and dialog, in that order.
 */
package app.profile.collectlike.di;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop.CollectAndLikeDialog;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class CollectAndLikeComponentImpl implements CollectLikePopBuilder.CollectLikePopSubcomponent {
    public Provider<CollectAndLikePresenter> presenterProvider;
    public Provider<UserInfo> userInfoProvider;
    public Provider<CollectAndLikeDialog> dialogProvider;

    public CollectAndLikeComponentImpl(CollectLikePopBuilder.CollectLikeScope module, CollectLikePopBuilder.CollectLikeDependency appComponent){
        initialize(module, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(
            CollectLikePopBuilder.CollectLikeScope module,
            CollectLikePopBuilder.CollectLikeDependency appComponent){
        // DoubleCheck caches the first value a factory returns, so injecting several controllers
        // from one component shares a single presenter, user info and dialog.
        this.presenterProvider = DoubleCheck.provider(CollectAndLikePresenterFactory.create(module));
        this.userInfoProvider = DoubleCheck.provider(UserInfoFactory.create(module));
        this.dialogProvider = DoubleCheck.provider(CollectAndLikeDialogFactory.create(module));
    }

    @Override
    public void inject(CollectAndLikeController controller) {
        injectMembers(controller);
    }

    public final CollectAndLikeController injectMembers(CollectAndLikeController instance) {
        // The first get() on each provider calls into the module. If the module returns null, the
        // factory's checkNotNull throws before anything reaches the controller.
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        CollectAndLikeController_MembersInjector.injectUserInfo(instance, userInfoProvider.get());
        CollectAndLikeController_MembersInjector.injectDialog(instance, dialogProvider.get());
        return instance;
    }

    public static final class Builder {
        public CollectLikePopBuilder.CollectLikeScope module_di;

        public CollectLikePopBuilder.CollectLikeDependency appComponent;

        public Builder() {}

        public Builder setModule(CollectLikePopBuilder.CollectLikeScope builder) {
            this.module_di = Preconditions.checkNotNull(builder);
            return this;
        }

        public Builder setAppComponent(CollectLikePopBuilder.CollectLikeDependency appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /** Returns a new {@code CollectAndLikeComponentImpl}. */
        public CollectLikePopBuilder.CollectLikePopSubcomponent build() {
            // Throws IllegalStateException if either setter was never called, so build cannot
            // succeed without both the module and the dependency.
            Preconditions.checkBuilderRequirement(module_di, CollectLikePopBuilder.CollectLikeScope.class);
            Preconditions.checkBuilderRequirement(appComponent, CollectLikePopBuilder.CollectLikeDependency.class);
            return new CollectAndLikeComponentImpl(module_di, appComponent);
        }
    }
}
