/*
 * Links the danmaku view, its controller and the injection component through BaseLinker. The
 * constructor adds only non-null checks, which run after the arguments have been passed to the
 * base constructor.
 */
package app.videofeed.danmaku.component;

import app.framework.BaseLinker;

import com.lorvodex.matrix.videofeed.item.danmaku.VideoItemDanmakuView;

import kotlin.jvm.internal.Intrinsics;

public final class DanmakuRouter extends BaseLinker<VideoItemDanmakuView, DanmakuController, DanmakuRouter, VideoItemDanmakuBuilder.DanmakuComponent> {
    public DanmakuRouter(VideoItemDanmakuView view, DanmakuController controller, VideoItemDanmakuBuilder.DanmakuComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
