package trend.banner.builder;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.MembersInjector;

public final class TrendBannerController_MembersInjector implements MembersInjector<TrendBannerController> {
  /**
   * Plain assignment. The component rejects a null activity before calling this.
   */
  public static void injectActivity(TrendBannerController instance, XhsActivity activity) {
    instance.activity = activity;
  }
}
