/*
 * Dagger factory whose CommonBoardModel QuabeToComponent memoizes and injects only into the data
 * presenter, through injectCommonBoardModel; the controller never receives it.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.common.model.CommonBoardModel;

/**
 * Supplies CommonBoardModel from the module's createRouter on every get.
 */
public final class RouterProvider implements Factory<CommonBoardModel> {
    public final QuabeToBuilder.QuabeToModule component;

    public RouterProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static CommonBoardModel provideRouter(QuabeToBuilder.QuabeToModule instance) {
        // Stops injection with NullPointerException if createRouter returns null, so the data
        // presenter never receives a missing board model.
        return Preconditions.checkNotNull(instance.createRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RouterProvider create(QuabeToBuilder.QuabeToModule component) {
        return new RouterProvider(component);
    }

    @Override
    public CommonBoardModel get() {
        return provideRouter(component);
    }
}
