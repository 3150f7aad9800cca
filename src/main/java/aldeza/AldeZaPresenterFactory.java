/*
 * Dagger factory that turns an AldeZaBuilder.Module into an AldeZaPresenter. Each get() calls the
 * module's presenter() again, and DaggerAldeZaComponent wraps the factory in DoubleCheck so that
 * one presenter is kept per component.
 */
package aldeza;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AldeZaPresenterFactory implements Factory<AldeZaPresenter> {
    public final AldeZaBuilder.Module module;

    public AldeZaPresenterFactory(AldeZaBuilder.Module module) {
        this.module = module;
    }

    @Override
    public AldeZaPresenter get() {
        return providePresenter(module);
    }

    public static AldeZaPresenterFactory create(AldeZaBuilder.Module module) {
        return new AldeZaPresenterFactory(module);
    }

    public static AldeZaPresenter providePresenter(AldeZaBuilder.Module instance) {
        // A null from presenter() throws NullPointerException with this message instead of
        // reaching the controller.
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
