/*
 * Keeps the banner's view, controller and component together by passing them to BaseLinker; it
 * adds only non-null checks on all three arguments.
 */
package minezo.videoadvert;

import android.view.View;
import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Created by AdvertBannerBuilder.build with the same controller that the view holder wraps.
 */
public final class AdvertBannerRouter extends BaseLinker<View, AdvertBannerController, AdvertBannerRouter, AdvertBannerBuilder.AdvertBannerComponent> {
    public AdvertBannerRouter(View view, AdvertBannerController advertBannerController, AdvertBannerBuilder.AdvertBannerComponent advertBannerComponent) {
        super(view, advertBannerController, advertBannerComponent);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(advertBannerController, "controller");
        Intrinsics.checkParameterIsNotNull(advertBannerComponent, "component");
    }
}
