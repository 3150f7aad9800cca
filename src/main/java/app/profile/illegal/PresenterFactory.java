/*
 * Dagger factory for IllegalInfoPresenter. Each get calls the module's presenter method again and
 * throws NullPointerException if it returns null. This factory does no caching; the single shared
 * instance comes from the DoubleCheck wrapper in IllegalInfoComponent.
 */
package app.profile.illegal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<IllegalInfoPresenter> {
    public final IllegalInfoBuilder.IllegalInfoModule module;

    public PresenterFactory(IllegalInfoBuilder.IllegalInfoModule module) {
        this.module = module;
    }

    public static PresenterFactory create(IllegalInfoBuilder.IllegalInfoModule module) {
        return new PresenterFactory(module);
    }

    public static IllegalInfoPresenter providePresenter(IllegalInfoBuilder.IllegalInfoModule module) {
        IllegalInfoPresenter presenter = module.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public IllegalInfoPresenter get() {
        return providePresenter(this.module);
    }
}
