/*
 * Writes the XhsActivity into QrCodeResultController's activity field. ResultComponentImpl uses
 * only the static injectActivity, while injectMembers pulls a value from its Provider on each
 * call.
 */
package app.qrcode.result;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ResultControllerMembersInjector implements MembersInjector<QrCodeResultController> {
  private final Provider<XhsActivity> activityProvider;

  public ResultControllerMembersInjector(Provider<XhsActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(QrCodeResultController instance) {
    injectActivity(instance, activityProvider.get());
  }

  public static void injectActivity(QrCodeResultController instance, XhsActivity activity) {
    // This is a plain field assignment, so a null activity would be stored as it is.
    instance.activity = activity;
  }
}
