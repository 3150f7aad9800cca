/*
 * Sets the controller's activity field. TrendBannerComponentImpl calls it when injecting a
 * TrendBannerController.
 */
package trend.banner.builder;

import com.lorvodex.foundation.framework.v2.XhsActivity;

public final class TrendBannerController_MembersInjector {
  public static void injectActivity(TrendBannerController instance, XhsActivity activity) {
    instance.activity = activity;
  }
}
