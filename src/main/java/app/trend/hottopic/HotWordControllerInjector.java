/*
 * Sets the activity that HotWordController later uses to open router links.
 */
package app.trend.hottopic;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.MembersInjector;

public final class HotWordControllerInjector {
  public static void injectActivity(HotWordController instance, XhsActivity activity) {
    instance.activity = activity;
  }
}
