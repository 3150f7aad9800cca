/*
 * Sets a UserListController's context and click subject fields directly; DaggerUserListComponent
 * calls both setters after it injects the presenter.
 */
package app.videofeed.votesticker.userlist;

import android.content.Context;


public final class UserListControllerInjector {
  public static void injectContext(UserListController instance, Context context) {
    instance.context = context;
  }

  public static void injectClickSubject(UserListController instance, io.reactivex.subjects.PublishSubject<String> clickSubject) {
    instance.clickUserSubject = clickSubject;
  }
}
