/*
 * Dagger factory for the SearchBinder that the module's provideInteractor() returns; the component
 * caches it with DoubleCheck and injects it into the controller's searchItemBinder field.
 */
package app.lordarel.di;

import matrix.lordarel.search.SearchBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChildProvider implements Factory<SearchBinder> {
    public final LordaRelBuilder.LordaRelModule module;

    public ChildProvider(LordaRelBuilder.LordaRelModule lordaRelModule) {
        this.module = lordaRelModule;
    }

    public static ChildProvider create(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return new ChildProvider(lordaRelModule);
    }

    public static SearchBinder provideChild(LordaRelBuilder.LordaRelModule lordaRelModule) {
        SearchBinder provideInteractor = lordaRelModule.provideInteractor();
        // A null binder throws here with the standard Dagger message rather than being stored on
        // the controller.
        Preconditions.checkNotNull(provideInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return provideInteractor;
    }

    @Override
    public SearchBinder get() {
        return provideChild(this.module);
    }
}
