/*
 * Assigns the controller's three stream fields. Each static method writes one field, and
 * TrendVideoComponent.injectController calls them in turn after it sets the presenter, so
 * injectMembers itself does nothing.
 */
package app.trend.video;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.trend.event.VideoInfo;
import dagger.MembersInjector;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class ControllerMembersInjector implements MembersInjector<TrendVideoController> {

  // Members are set through the static inject methods by the component.
  @Override
  public void injectMembers(TrendVideoController instance) {
  }

  /**
   * These are plain field writes with no null check; the component null-checks both subjects
   * before it passes them here.
   */
  public static void injectVideoClickSubject(TrendVideoController instance, PublishSubject<VideoInfo> videoClickSubject) {
    instance.videoClickSubject = videoClickSubject;
  }

  public static void injectUpdateObservable(TrendVideoController instance, Observable<NoteFeed> updateObservable) {
    instance.updateObservable = updateObservable;
  }

  public static void injectActionSubject(TrendVideoController instance, PublishSubject<Object> actionSubject) {
    instance.actionSubject = actionSubject;
  }
}
