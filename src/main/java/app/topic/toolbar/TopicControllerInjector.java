/*
 * Static setters that write injected values straight into TopicController's public fields.
 * TopicComponentImpl.injectController calls each of them once per injection. They do no null
 * checks of their own and rely on the component having checked each value first. Any field left
 * unset makes the controller's own checks throw later, when it is read.
 */
package app.topic.toolbar;

import app.topic.model.TopicInfo;
import com.lorvodex.matrix.v2.topic.TopicActivity;

import io.reactivex.Observable;

public final class TopicControllerInjector {
  public static void setActivity(TopicController instance, TopicActivity activity) {
    instance.activity = activity;
  }

  public static void setPageId(TopicController instance, String pageId) {
    instance.pageId = pageId;
  }

  public static void setHeaderImageRatio(TopicController instance,
      io.reactivex.subjects.PublishSubject<Float> headerImageRatioSubject) {
    instance.headerImageRatioSubject = headerImageRatioSubject;
  }

  public static void setIntSignal(TopicController instance, Observable<Integer> intSignal) {
    instance.intSignal = intSignal;
  }

  public static void setToolBarMode(TopicController instance,
      io.reactivex.subjects.PublishSubject<Boolean> toolBarModeSubject) {
    instance.toolBarModeSubject = toolBarModeSubject;
  }

  /**
   * The parameter name differs from the field: the value lands in topicBaseInfoSubject, which
   * bindSubjects subscribes to first.
   */
  public static void setTopicBaseInfo(TopicController instance,
      io.reactivex.subjects.PublishSubject<TopicInfo> topicInfoSubject) {
    instance.topicBaseInfoSubject = topicInfoSubject;
  }

  public static void setTotalUserCount(TopicController instance,
      io.reactivex.subjects.PublishSubject<Long> totalUserCountSubject) {
    instance.totalUserCountSubject = totalUserCountSubject;
  }
}
