/*
 * Provider that asks FeedModule for a FeedPresenter and throws NullPointerException on null.
 * FeedComponentImpl wraps it in DoubleCheck, so it runs once per component.
 */
package app.minezo.collectboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProviderFactory implements Factory<FeedPresenter> {
    public final FeedBuilder.FeedModule module;

    public PresenterProviderFactory(FeedBuilder.FeedModule module) {
        this.module = module;
    }

    public static PresenterProviderFactory create(FeedBuilder.FeedModule module) {
        return new PresenterProviderFactory(module);
    }

    public static FeedPresenter providePresenter(FeedBuilder.FeedModule module) {
        FeedPresenter presenter = module.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public FeedPresenter get() {
        // Calls module.presenter() on every get, building a new presenter each time; the caching
        // is done by the component's DoubleCheck wrapper.
        return providePresenter(this.module);
    }
}
