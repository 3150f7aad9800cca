package matrix.nns.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the NnsView module for a new presenter; caching is left to the component.
 */
public final class NnsPresenterFactory implements Factory<NnsPresenter> {
    public final NnsBuilder.NnsView module;

    public NnsPresenterFactory(NnsBuilder.NnsView module) {
        this.module = module;
    }

    @Override
    public NnsPresenter get() {
        return providePresenter(module);
    }

    public static NnsPresenterFactory create(NnsBuilder.NnsView module) {
        return new NnsPresenterFactory(module);
    }

    /**
     * A null from presenter() becomes a NullPointerException here.
     */
    public static NnsPresenter providePresenter(NnsBuilder.NnsView instance) {
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
