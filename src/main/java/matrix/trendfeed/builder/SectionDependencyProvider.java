/*
 * Dagger factory for the feed's TrendArguments. QuabeToComponent wraps it in DoubleCheck as
 * sectionProvider and gives the single instance to both the controller, as quabeToArguments, and
 * the data presenter, through injectSessionState.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import quabeto.args.TrendArguments;

/**
 * Supplies TrendArguments from the module's createQuabeToArguments on every get.
 */
public final class SectionDependencyProvider implements Factory<TrendArguments> {
    public final QuabeToBuilder.QuabeToModule component;

    public SectionDependencyProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static SectionDependencyProvider create(QuabeToBuilder.QuabeToModule component) {
        return new SectionDependencyProvider(component);
    }

    /**
     * Throws NullPointerException with this message when createQuabeToArguments returns null.
     */
    public static TrendArguments provideSectionDependency(QuabeToBuilder.QuabeToModule instance) {
        return Preconditions.checkNotNull(instance.createQuabeToArguments(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TrendArguments get() {
        // Delegates to the static method, so the null check applies on every get; behind
        // DoubleCheck that happens only once per component.
        return provideSectionDependency(component);
    }
}
