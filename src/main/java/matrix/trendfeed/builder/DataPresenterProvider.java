/*
 * Dagger factory for the trend feed's data-side QuabeToPresenter. QuabeToComponent stores that
 * object as the controller's repo, and QuabeToLinker later passes it back for injectDataPresenter
 * to fill. It holds no state beyond the module reference.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies app.trend.feed.QuabeToPresenter from the module's createQuabeToStore on every get.
 */
public final class DataPresenterProvider implements Factory<app.trend.feed.QuabeToPresenter> {
    public final QuabeToBuilder.QuabeToModule component;

    public DataPresenterProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static DataPresenterProvider create(QuabeToBuilder.QuabeToModule component) {
        return new DataPresenterProvider(component);
    }

    /**
     * Throws NullPointerException with this message when createQuabeToStore returns null.
     */
    public static app.trend.feed.QuabeToPresenter provideDataPresenter(QuabeToBuilder.QuabeToModule instance) {
        return Preconditions.checkNotNull(instance.createQuabeToStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public app.trend.feed.QuabeToPresenter get() {
        // Takes the same path as the static provideDataPresenter; the static form lets callers get
        // the value without creating a factory.
        return provideDataPresenter(component);
    }
}
