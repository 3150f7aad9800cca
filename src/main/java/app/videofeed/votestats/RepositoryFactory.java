/*
 * Dagger factory that supplies the voter list manager from the builder module.
 */
package app.videofeed.votestats;

import app.notes.feed.VoteUserListManager;

public final class RepositoryFactory implements dagger.internal.Factory<VoteUserListManager> {
    public final VoteStatisticsDialogBuilder.Module module;

    public RepositoryFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    public static RepositoryFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new RepositoryFactory(module);
    }

    @Override
    public VoteUserListManager get() {
        return provideRepository(this.module);
    }

    /**
     * Reads module.repository() on each call and throws a NullPointerException for null. The
     * component exposes the result only through getRepository; it is not injected into the dialog
     * controller.
     */
    public static VoteUserListManager provideRepository(final VoteStatisticsDialogBuilder.Module module) {
        VoteUserListManager repository = module.repository();
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
