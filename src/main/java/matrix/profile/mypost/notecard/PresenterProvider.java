/*
 * Supplies the Presenter to the dependency graph by asking the linker for one on each get(). It
 * throws a NullPointerException if the linker returns null; the component wraps it so only the
 * first result is kept.
 */
package matrix.profile.mypost.notecard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<Presenter> {
    public final PostsBuilder.Linker module;

    public PresenterProvider(PostsBuilder.Linker module) {
        this.module = module;
    }

    public static PresenterProvider create(PostsBuilder.Linker module) {
        return new PresenterProvider(module);
    }

    public static Presenter providePresenter(PostsBuilder.Linker instance) {
        Presenter presenter = instance.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public Presenter get() {
        return providePresenter(module);
    }
}
