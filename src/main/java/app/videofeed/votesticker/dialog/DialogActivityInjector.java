/*
 * Stores the host activity in a DialogController's field, which its dialog show and dismiss calls
 * post to.
 */
package app.videofeed.votesticker.dialog;

import com.lorvodex.foundation.framework.v2.XhsActivity;


public final class DialogActivityInjector {
  public static void injectActivity(DialogController instance, XhsActivity activity) {
    instance.activity = activity;
  }
}
