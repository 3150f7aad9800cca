/*
 * Dagger Factory that supplies the user row binder of the vote statistics list from the module's
 * userBinder method. It rejects a null result with a NullPointerException.
 */
package app.videofeed.votestats.userlist;

import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoteUserBinderProvider implements Factory<VoteStickerStatisticsUserBinder> {
    public final VoteStatisticsUserListBuilder.Module module;

    public VoteUserBinderProvider(VoteStatisticsUserListBuilder.Module module) {
        this.module = module;
    }

    public static VoteUserBinderProvider create(VoteStatisticsUserListBuilder.Module module) {
        return new VoteUserBinderProvider(module);
    }

    public static VoteStickerStatisticsUserBinder provideUserBinder(VoteStatisticsUserListBuilder.Module module) {
        VoteStickerStatisticsUserBinder userBinder = module.userBinder();
        Preconditions.checkNotNull(userBinder, "Cannot return null from a non-@Nullable @Provides method");
        return userBinder;
    }

    @Override
    public VoteStickerStatisticsUserBinder get() {
        return provideUserBinder(this.module);
    }
}
