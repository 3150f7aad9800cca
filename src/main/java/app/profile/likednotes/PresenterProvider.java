package app.profile.likednotes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped factory over presenter(), and a null result throws NullPointerException. Reuse of a
 * single instance comes from DoubleCheck in LikesComponentImpl.
 */
public final class PresenterProvider implements Factory<LikesPresenter> {
    public final LikesBuilder.LikesModule module;

    public PresenterProvider(LikesBuilder.LikesModule module) {
        this.module = module;
    }

    public static PresenterProvider create(LikesBuilder.LikesModule module) {
        return new PresenterProvider(module);
    }

    public static LikesPresenter providePresenter(LikesBuilder.LikesModule instance) {
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LikesPresenter get() {
        return providePresenter(module);
    }
}
