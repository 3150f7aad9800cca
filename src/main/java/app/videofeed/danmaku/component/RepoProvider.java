/*
 * Dagger factory that takes the DanmakuRepository from the holder module's
 * newSubComponentBuilder() each time get is called and throws NullPointerException if that returns
 * null. DanmakuComponentImpl wraps it in DoubleCheck, so the module method runs once and every
 * controller injected by that component gets the same repository.
 */
package app.videofeed.danmaku.component;

import app.core.matrix.danmaku.model.repo.DanmakuRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepoProvider implements Factory<DanmakuRepository> {
    public final VideoItemDanmakuBuilder.DanmakuHolder module;
    
    public RepoProvider(VideoItemDanmakuBuilder.DanmakuHolder module) {
        this.module = module;
    }
    
    public static RepoProvider create(VideoItemDanmakuBuilder.DanmakuHolder module) {
        return new RepoProvider(module);
    }
    
    public static DanmakuRepository provideRepo(VideoItemDanmakuBuilder.DanmakuHolder instance) {
        DanmakuRepository repo = instance.newSubComponentBuilder();
        Preconditions.checkNotNull(repo, "Cannot return null from a non-@Nullable @Provides method");
        return repo;
    }
    
    @Override
    public DanmakuRepository get() {
        return provideRepo(this.module);
    }
}
