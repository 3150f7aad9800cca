/*
 * Supplies presenters from a FilterTagLinker: get() delegates to the static providePresenter,
 * which calls the linker's presenter() and turns a null result into a NullPointerException. Used
 * alone, each get() yields a new presenter; the component wraps it to cache one.
 */
package app.profile.notes.tagfilter;

import app.profile.notes.tagfilter.FilterTagBuilder.FilterTagLinker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterTagPresenterFactory implements Factory<FilterTagPresenter> {
    public final FilterTagLinker module;

    public static FilterTagPresenterFactory create(FilterTagLinker module) {
        return new FilterTagPresenterFactory(module);
    }

    public static FilterTagPresenter providePresenter(FilterTagLinker instance) {
        return (FilterTagPresenter) Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public FilterTagPresenterFactory(FilterTagLinker module) {
        this.module = module;
    }

    @Override
    public FilterTagPresenter get() {
        return providePresenter(this.module);
    }
}
