/*
 * Dagger factory that hands the statistics dialog presenter from the builder module to the
 * component.
 */
package app.videofeed.votestats;

public final class PresenterFactory implements dagger.internal.Factory<VoteStickerStatisticsDialogPresenter> {
    public final VoteStatisticsDialogBuilder.Module module;

    public PresenterFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    @Override
    public VoteStickerStatisticsDialogPresenter get() {
        return providePresenter(this.module);
    }

    /**
     * Reads module.presenter() on every call, and a null presenter throws a NullPointerException.
     * The component wraps this factory in DoubleCheck, so the controller gets one presenter for
     * the component's lifetime.
     */
    public static VoteStickerStatisticsDialogPresenter providePresenter(final VoteStatisticsDialogBuilder.Module module) {
        VoteStickerStatisticsDialogPresenter presenter = module.presenter();
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public static PresenterFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new PresenterFactory(module);
    }
}
