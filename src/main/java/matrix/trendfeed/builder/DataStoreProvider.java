/*
 * Dagger factory that binds TrendApi to the module's createTrackRepository; QuabeToComponent
 * memoizes it and passes the result to injectTrendModel on the data presenter.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.trend.api.TrendApi;

public final class DataStoreProvider implements Factory<TrendApi> {
    public final QuabeToBuilder.QuabeToModule component;

    public DataStoreProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static DataStoreProvider create(QuabeToBuilder.QuabeToModule component) {
        return new DataStoreProvider(component);
    }

    public static TrendApi provideDataStore(QuabeToBuilder.QuabeToModule instance) {
        // Throws NullPointerException with this message when createTrackRepository returns null;
        // otherwise it returns the module's object unchanged.
        return Preconditions.checkNotNull(instance.createTrackRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TrendApi get() {
        return provideDataStore(component);
    }
}
