/*
 * Dagger factory that reads an NnsPresenter from NnsBuilder.NnsModule. DaggerNnsComponent creates
 * it once in initialize and wraps it in DoubleCheck.
 */
package matrix.nns.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks NnsModule for a new presenter; caching is left to the component.
 */
public final class NnsPresenterFactory implements Factory<NnsPresenter> {
    public final NnsBuilder.NnsModule module;

    public NnsPresenterFactory(NnsBuilder.NnsModule module) {
        this.module = module;
    }

    @Override
    public NnsPresenter get() {
        return providePresenter(module);
    }

    public static NnsPresenterFactory create(NnsBuilder.NnsModule module) {
        return new NnsPresenterFactory(module);
    }

    public static NnsPresenter providePresenter(NnsBuilder.NnsModule instance) {
        // If presenter() returns null, this throws NullPointerException with this message;
        // NnsModule always builds a new presenter, so the check never fires for it.
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
