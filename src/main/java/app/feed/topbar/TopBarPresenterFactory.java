/*
 * Dagger factory supplying a TopBarPresenter from the ViewHolder module, used by
 * TopBarComponentImpl under DoubleCheck.
 */
package app.feed.topbar;

import app.feed.topbar.TopBarViewBuilder.ViewHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopBarPresenterFactory implements Factory<TopBarPresenter> {
    public final ViewHolder module;

    public TopBarPresenterFactory(final ViewHolder module) {
        this.module = module;
    }

    public static TopBarPresenterFactory create(ViewHolder module) {
        return new TopBarPresenterFactory(module);
    }

    public static TopBarPresenter presenterOf(ViewHolder instance) {
        // Each call builds a new presenter through the module, and a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TopBarPresenter get() {
        return presenterOf(module);
    }
}
