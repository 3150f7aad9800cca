/*
 * Router that links a VideoFeedAldeZaView, its AldeZaController and the AldeZaComponent that
 * injects that controller, with BaseLinker holding all three. The null checks run after the super
 * call, so null arguments still reach the base constructor before they are rejected.
 */
package aldeza;

import com.lorvodex.matrix.v2.videofeed.item.aldeza.VideoFeedAldeZaView;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class AldeZaRouter extends BaseLinker<VideoFeedAldeZaView, AldeZaController, AldeZaRouter, AldeZaBuilder.AldeZaComponent> {
    public AldeZaRouter(VideoFeedAldeZaView view, AldeZaController controller, AldeZaBuilder.AldeZaComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
