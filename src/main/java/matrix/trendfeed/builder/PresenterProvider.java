/*
 * Dagger factory for the app.core QuabeToPresenter, which is a different type from
 * app.trend.feed.QuabeToPresenter. After DoubleCheck memoization in QuabeToComponent, its value
 * reaches the controller through ControllerInjector.injectPresenter.
 */
package matrix.trendfeed.builder;

import app.core.matrix.feature.quabeto.QuabeToPresenter;

import matrix.quabeto.builder.QuabeToBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<QuabeToPresenter> {
    public final QuabeToBuilder.QuabeToModule component;

    public PresenterProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static PresenterProvider create(QuabeToBuilder.QuabeToModule component) {
        return new PresenterProvider(component);
    }

    public static QuabeToPresenter providePresenter(QuabeToBuilder.QuabeToModule instance) {
        // Throws NullPointerException with this message if the module's presenter() returns null.
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public QuabeToPresenter get() {
        return providePresenter(component);
    }
}
