/*
 * Ties one TrendBannerView, its TrendBannerController and the component that injected it together
 * by passing all three to BaseLinker. The constructor adds only null checks on the arguments, and
 * these run after the base constructor.
 */
package trend.banner.builder;

import app.framework.BaseLinker;
import com.lorvodex.matrix.v2.trend.banner.TrendBannerView;

import kotlin.jvm.internal.Intrinsics;

public final class TrendBannerLinker extends BaseLinker<TrendBannerView, TrendBannerController, TrendBannerLinker, TrendBannerViewBuilder.TrendBannerComponent> {

  public TrendBannerLinker(TrendBannerView view, TrendBannerController controller, TrendBannerViewBuilder.TrendBannerComponent component) {
    super(view, controller, component);
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(controller, "controller");
    Intrinsics.checkParameterIsNotNull(component, "component");
  }

}
