package app.videofeed.votesticker.dialog;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.MembersInjector;

/**
 * Static setter used by DaggerDialogComponent. It stores the activity without a null check.
 */
public final class DialogActivityInjector implements MembersInjector<DialogController> {
  public static void injectActivity(DialogController instance, XhsActivity activity) {
    instance.activity = activity;
  }
}
