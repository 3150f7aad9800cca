/*
 * Dagger factory that binds UserActions to the module's createNoteListRepository. QuabeToComponent
 * wraps it in DoubleCheck, so the module method runs at most once per component, and the data
 * presenter receives that single instance through injectDependency.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.social.action.UserActions;

/**
 * Supplies UserActions from the module's createNoteListRepository on every get.
 */
public final class ApiProvider implements Factory<UserActions> {
    public final QuabeToBuilder.QuabeToModule component;

    public ApiProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static ApiProvider create(QuabeToBuilder.QuabeToModule component) {
        return new ApiProvider(component);
    }

    public static UserActions provideApi(QuabeToBuilder.QuabeToModule instance) {
        // A null result throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(instance.createNoteListRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserActions get() {
        return provideApi(component);
    }
}
