package matrix.trendfeed.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.social.action.WishBoardActions;

/**
 * Supplies WishBoardActions from the module's createRouter on every get.
 */
public final class RouterProvider implements Factory<WishBoardActions> {
    public final QuabeToBuilder.QuabeToModule component;

    public RouterProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    /**
     * Throws NullPointerException with this message when createRouter returns null.
     */
    public static WishBoardActions provideRouter(QuabeToBuilder.QuabeToModule instance) {
        return Preconditions.checkNotNull(instance.createRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RouterProvider create(QuabeToBuilder.QuabeToModule component) {
        return new RouterProvider(component);
    }

    @Override
    public WishBoardActions get() {
        return provideRouter(component);
    }
}
