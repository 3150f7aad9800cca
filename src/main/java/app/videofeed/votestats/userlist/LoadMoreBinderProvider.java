/*
 * Dagger Factory that supplies the LoadMoreBinder of the vote statistics user list. get delegates
 * to the static method, which asks the module's loadMoreBinder for it and throws if that returns
 * null.
 */
package app.videofeed.votestats.userlist;

import com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadMoreBinderProvider implements Factory<LoadMoreBinder> {
    public final VoteStatisticsUserListBuilder.Module module;

    public LoadMoreBinderProvider(VoteStatisticsUserListBuilder.Module module) {
        this.module = module;
    }

    public static LoadMoreBinderProvider create(VoteStatisticsUserListBuilder.Module module) {
        return new LoadMoreBinderProvider(module);
    }

    public static LoadMoreBinder provideLoadMoreBinder(VoteStatisticsUserListBuilder.Module module) {
        LoadMoreBinder loadMoreBinder = module.loadMoreBinder();
        // A null from the module fails here with a NullPointerException, instead of being stored
        // in the controller.
        Preconditions.checkNotNull(loadMoreBinder, "Cannot return null from a non-@Nullable @Provides method");
        return loadMoreBinder;
    }

    @Override
    public LoadMoreBinder get() {
        return provideLoadMoreBinder(this.module);
    }
}
