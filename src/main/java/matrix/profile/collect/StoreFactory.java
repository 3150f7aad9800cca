/*
 * Supplies the CollectBoardState that CollectComponent injects into CollectTabPresenter as its
 * like repo, sourced from the module's provideNoteSource().
 */
package matrix.profile.collect;

import app.profile.board.state.CollectBoardState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectModule;

public final class StoreFactory implements Factory<CollectBoardState> {
    public final ProfileCollectModule module;

    public StoreFactory(ProfileCollectModule profileCollectModule) {
        this.module = profileCollectModule;
    }

    public static StoreFactory create(ProfileCollectModule profileCollectModule) {
        return new StoreFactory(profileCollectModule);
    }

    /**
     * A null from the module throws NullPointerException; results are not cached here, so one
     * shared state per component depends on the DoubleCheck wrapper.
     */
    public static CollectBoardState provideStore(ProfileCollectModule profileCollectModule) {
        return (CollectBoardState) Preconditions.checkNotNull(profileCollectModule.provideNoteSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CollectBoardState get() {
        return provideStore(this.module);
    }
}
