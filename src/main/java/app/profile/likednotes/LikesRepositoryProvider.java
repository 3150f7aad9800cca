/*
 * Supplies the liked-notes interactor from the module's provideInteractor(), throwing a
 * NullPointerException if it returns null. The component wraps create() in a caching provider, so
 * the controller, likesRepository() and the router's user id injection all share one interactor.
 */
package app.profile.likednotes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LikesRepositoryProvider implements Factory<LikesInteractor> {
    public final LikesBuilder.LikesModule module;

    public LikesRepositoryProvider(LikesBuilder.LikesModule module) {
        this.module = module;
    }

    public static LikesRepositoryProvider create(LikesBuilder.LikesModule module) {
        return new LikesRepositoryProvider(module);
    }

    public static LikesInteractor provideRepository(LikesBuilder.LikesModule instance) {
        return Preconditions.checkNotNull(instance.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LikesInteractor get() {
        return provideRepository(module);
    }
}
