package matrix.trendfeed.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.trendfeed.builder.repo.TrendFeedRepository;

/**
 * Supplies TrendFeedRepository from the module's createQuabeToStore on every get.
 */
public final class DataPresenterProvider implements Factory<TrendFeedRepository> {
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
    public static TrendFeedRepository provideDataPresenter(QuabeToBuilder.QuabeToModule instance) {
        return Preconditions.checkNotNull(instance.createQuabeToStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TrendFeedRepository get() {
        return provideDataPresenter(component);
    }
}
