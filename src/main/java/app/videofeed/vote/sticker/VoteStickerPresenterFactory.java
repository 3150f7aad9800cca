/*
 * Supplies a vote sticker presenter by asking the module on every get, rejecting a null result
 * with NullPointerException. It caches nothing itself, so the component wraps it to keep a single
 * presenter.
 */
package app.videofeed.vote.sticker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoteStickerPresenterFactory implements Factory<VoteStickerPresenter> {
    public final VoteStickerBuilder.VoteStickerModule module;

    public VoteStickerPresenterFactory(VoteStickerBuilder.VoteStickerModule module) {
        this.module = module;
    }

    public static VoteStickerPresenterFactory create(VoteStickerBuilder.VoteStickerModule module) {
        return new VoteStickerPresenterFactory(module);
    }

    /**
     * Static, so the presenter can be obtained from a module without making a factory.
     */
    public static VoteStickerPresenter providePresenter(VoteStickerBuilder.VoteStickerModule module) {
        return Preconditions.checkNotNull(module.presenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VoteStickerPresenter get() {
        return providePresenter(this.module);
    }
}
