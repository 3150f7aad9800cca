/*
 * Supplies the title bar presenter by asking the module for it on each get and rejects a null
 * result with NullPointerException. Caching is left to the DoubleCheck wrapper that the component
 * places around this factory.
 */
package app.profile.mypost.titlebar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<TitleBarPresenter> {
    public final MyPostsTitleBarBuilder.MyPostsTitleBarModule module;

    public PresenterFactory(MyPostsTitleBarBuilder.MyPostsTitleBarModule module) {
        this.module = module;
    }

    public static PresenterFactory create(MyPostsTitleBarBuilder.MyPostsTitleBarModule paramModule) {
        return new PresenterFactory(paramModule);
    }

    public static TitleBarPresenter providePresenter(MyPostsTitleBarBuilder.MyPostsTitleBarModule paramModule) {
        return Preconditions.checkNotNull(paramModule.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TitleBarPresenter get() {
        return providePresenter(this.module);
    }
}
