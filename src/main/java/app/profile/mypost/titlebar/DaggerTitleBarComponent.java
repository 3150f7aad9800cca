/*
 * Connects the title bar controller to its dependencies. The builder collects a module and a
 * dependency object. The component turns the module into a cached presenter provider, and inject
 * hands the controller its presenter, context and title. Both builder parts must be set before
 * build; the constructor runs initialize, so the provider is ready before any inject call.
 */
package app.profile.mypost.titlebar;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerTitleBarComponent implements MyPostsTitleBarBuilder.MyPostsTitleBarComponent {
    public Provider<TitleBarPresenter> presenterProvider;

    /**
     * context() and getTitle() are called on this object at every injection, not once at build
     * time.
     */
    final public MyPostsTitleBarBuilder.MyPostsTitleBarDependency titleBarDependencies;

    public DaggerTitleBarComponent(MyPostsTitleBarBuilder.MyPostsTitleBarModule myPostsTitleBarModuleParam, MyPostsTitleBarBuilder.MyPostsTitleBarDependency titleBarDependencies) {
        this.titleBarDependencies = titleBarDependencies;
        initialize(myPostsTitleBarModuleParam, titleBarDependencies);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final MyPostsTitleBarBuilder.MyPostsTitleBarModule myPostsTitleBarModuleParam, final MyPostsTitleBarBuilder.MyPostsTitleBarDependency titleBarDependencies) {
        // DoubleCheck wraps the factory so the module's presenter() is called at most once, and
        // every later get, across repeated injections, returns that same presenter.
        this.presenterProvider = DoubleCheck.provider(
                PresenterFactory.create(myPostsTitleBarModuleParam));
    }

    @Override
    public void inject(TitleBarController tileBarController) {
        injectMembers(tileBarController);
    }

    /**
     * The presenter goes in first, then the context, then the title. A null context or title
     * throws NullPointerException with the given message, which leaves the controller partly
     * injected.
     */
    public final TitleBarController injectMembers(TitleBarController instance) {
        ControllerInjector.injectPresenter(
                instance, presenterProvider.get());
        TitleBarMembersInjector.setContext(
                instance, Preconditions.checkNotNull(titleBarDependencies.context(), "Cannot return null from a non-@Nullable component method"));
        TitleBarMembersInjector.setTitle(
                instance, Preconditions.checkNotNull(titleBarDependencies.getTitle(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        public MyPostsTitleBarBuilder.MyPostsTitleBarModule myPostsTitleBarModuleParam;

        public MyPostsTitleBarBuilder.MyPostsTitleBarDependency titleBarDependencies;

        public Builder() {
        }

        public Builder myPostsTitleBarModule(MyPostsTitleBarBuilder.MyPostsTitleBarModule myPostsTitleBarModuleParam) {
            this.myPostsTitleBarModuleParam = Preconditions.checkNotNull(myPostsTitleBarModuleParam);
            return this;
        }

        public Builder myPostsTitleBarDependency(MyPostsTitleBarBuilder.MyPostsTitleBarDependency titleBarDependency) {
            this.titleBarDependencies = Preconditions.checkNotNull(titleBarDependency);
            return this;
        }

        /**
         * Each check throws IllegalStateException naming the missing class if its setter was
         * skipped. The setters themselves already reject null arguments.
         */
        public MyPostsTitleBarBuilder.MyPostsTitleBarComponent build() {
            Preconditions.checkBuilderRequirement(myPostsTitleBarModuleParam, MyPostsTitleBarBuilder.MyPostsTitleBarModule.class);
            Preconditions.checkBuilderRequirement(titleBarDependencies, MyPostsTitleBarBuilder.MyPostsTitleBarDependency.class);
            return new DaggerTitleBarComponent(myPostsTitleBarModuleParam, titleBarDependencies);
        }
    }
}
