/*
 * Static setters that write each injected field of ProfileTabController.
 * DaggerProfileTabComponent.injectController calls them one by one. injectMembers always throws,
 * so injecting through the MembersInjector interface fails. The setters store whatever they
 * receive, null included, and the non-null checks happen in the component.
 */
package app.profile.noteinfo;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import app.profile.relation.UserRelationPresenter;
import app.profile.source.PageType;
import app.profile.status.ProfileUpdateEvent;
import dagger.MembersInjector;
import kotlin.Unit;

public final class ProfileTabInjector implements MembersInjector<ProfileTabController> {
  public static void setTrackId(ProfileTabController instance, String param) {
    instance.trackId = param;
  }

  public static void setFragment(ProfileTabController instance, XhsFragment param) {
    instance.fragment = param;
  }

  public static void setRepo(ProfileTabController instance, UserRelationPresenter param) {
    instance.repo = param;
  }

  public static void setUserInfoSubject(ProfileTabController instance,
      io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent> param) {
    instance.userInfoSubject = param;
  }

  /**
   * This is the Unit refresh stream from the dependencies, distinct from the Long
   * pagerRefreshSubject set below.
   */
  public static void setRefreshSubject(ProfileTabController instance, io.reactivex.subjects.PublishSubject<Unit> param) {
    instance.refreshSubject = param;
  }

  public static void setPageSource(ProfileTabController instance, PageType param) {
    instance.pageSource = param;
  }

  public static void setUserId(ProfileTabController instance, String param) {
    instance.userId = param;
  }

  public static void setPagerRefreshSubject(ProfileTabController instance,
      io.reactivex.subjects.PublishSubject<Long> param) {
    instance.pagerRefreshSubject = param;
  }

    // 仅通过静态方法注入
    @Override
    public void injectMembers(ProfileTabController instance) {
        throw new UnsupportedOperationException();
    }
}
