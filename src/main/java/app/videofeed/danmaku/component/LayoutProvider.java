/*
 * Dagger factory that asks the holder module for its parent view group each time get is called and
 * throws NullPointerException if the result is null. DanmakuComponentImpl wraps this factory in
 * DoubleCheck, so the lookup runs once per component and the controller receives that layout.
 */
package app.videofeed.danmaku.component;

import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutProvider implements Factory<VideoFeedConstraintLayoutV2> {
    public final VideoItemDanmakuBuilder.DanmakuHolder module;
    
    public LayoutProvider(VideoItemDanmakuBuilder.DanmakuHolder module) {
        this.module = module;
    }
    
    public static LayoutProvider create(VideoItemDanmakuBuilder.DanmakuHolder module) {
        return new LayoutProvider(module);
    }
    
    public static VideoFeedConstraintLayoutV2 provideLayout(VideoItemDanmakuBuilder.DanmakuHolder instance) {
        VideoFeedConstraintLayoutV2 layout = instance.getParentViewGroup();
        Preconditions.checkNotNull(layout, "Cannot return null from a non-@Nullable @Provides method");
        
        return layout;
    }
    
    @Override
    public VideoFeedConstraintLayoutV2 get() {
        return provideLayout(this.module);
    }
}
