/*
 * Dagger Factory that hands out the user list presenter built by the module's presenter method. A
 * null result throws a NullPointerException.
 */
package app.videofeed.votestats.userlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<VoteStickerUserListPresenter> {
    public final VoteStatisticsUserListBuilder.Module module;

    public PresenterProvider(VoteStatisticsUserListBuilder.Module module) {
        this.module = module;
    }

    public static PresenterProvider create(VoteStatisticsUserListBuilder.Module module) {
        return new PresenterProvider(module);
    }

    /**
     * This is called again on every get. The component's DoubleCheck wrapper makes the presenter
     * one instance per component.
     */
    public static VoteStickerUserListPresenter providePresenter(VoteStatisticsUserListBuilder.Module module) {
        VoteStickerUserListPresenter presenter = module.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public VoteStickerUserListPresenter get() {
        return providePresenter(this.module);
    }
}
