/*
 * Dagger factory that takes the DanmakuPresenter from the holder module's presenter() each time
 * get is called and throws NullPointerException if that returns null. DanmakuComponentImpl wraps
 * it in DoubleCheck, so only one presenter is used per component.
 */
package app.videofeed.danmaku.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<DanmakuPresenter> {
    public final VideoItemDanmakuBuilder.DanmakuHolder module;
    
    public PresenterProvider(VideoItemDanmakuBuilder.DanmakuHolder module) {
        this.module = module;
    }
    
    public static PresenterProvider create(VideoItemDanmakuBuilder.DanmakuHolder module) {
        return new PresenterProvider(module);
    }
    
    public static DanmakuPresenter providePresenter(VideoItemDanmakuBuilder.DanmakuHolder instance) {
        DanmakuPresenter presenter = instance.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
    
    @Override
    public DanmakuPresenter get() {
        return providePresenter(this.module);
    }
}
