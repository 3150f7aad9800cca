package matrix.trendfeed.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.user.model.UserModel;

/**
 * Supplies UserModel from the module's createNoteListRepository on every get.
 */
public final class ApiProvider implements Factory<UserModel> {
    public final QuabeToBuilder.QuabeToModule component;

    public ApiProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static ApiProvider create(QuabeToBuilder.QuabeToModule component) {
        return new ApiProvider(component);
    }

    /**
     * Throws NullPointerException with this message when createNoteListRepository returns null.
     */
    public static UserModel provideApi(QuabeToBuilder.QuabeToModule instance) {
        return Preconditions.checkNotNull(instance.createNoteListRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserModel get() {
        return provideApi(component);
    }
}
