/*
 * Static setters that TopicComponentImpl.injectController calls once each to assign
 * TopicController fields directly. injectMembers is empty, so a controller gets its fields only
 * through the component's inject(). The setters do not check for null; the component null-checks
 * the values from the dependency before passing them in.
 */
package topic.content;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.matrix.v2.topic.view.TopicPullToZoomHeaderRefreshLayout;

import dagger.MembersInjector;
import io.reactivex.Observable;
import app.topic.model.TopicInfo;

public final class TopicControllerInjector implements MembersInjector<TopicController> {
    @Override
    public void injectMembers(TopicController instance) {

    }
    
    public static void setTopicRepo(TopicController instance, TopicRepo topicRepo) {
        instance.topicRepo = topicRepo;
    }
    
    public static void setActivity(TopicController instance, TopicActivity activity) {
        instance.activity = activity;
    }
    
    public static void setTopicId(TopicController instance, String topicId) {
        instance.topicId = topicId;
    }
    
    public static void setAppBarLayoutOffsetChanges(TopicController instance, Observable<Integer> appBarLayoutOffsetChanges) {
        instance.appBarLayoutOffsetChanges = appBarLayoutOffsetChanges;
    }
    
    public static void setTopicBaseInfoSubject(TopicController instance, io.reactivex.subjects.PublishSubject<TopicInfo> topicBaseInfoSubject) {
        instance.topicBaseInfoSubject = topicBaseInfoSubject;
    }
    
    public static void setTopicPluginInfoSubject(TopicController instance, io.reactivex.subjects.PublishSubject<TopicInfo> topicPluginInfoSubject) {
        instance.topicPluginInfoSubject = topicPluginInfoSubject;
    }
    
    public static void setToolbarModeSubject(TopicController instance, io.reactivex.subjects.PublishSubject<Boolean> toolbarModeSubject) {
        instance.toolbarModeSubject = toolbarModeSubject;
    }
    
    public static void setHeaderImageRatioSubject(TopicController instance, io.reactivex.subjects.PublishSubject<Float> headerImageRatioSubject) {
        instance.headerImageRatioSubject = headerImageRatioSubject;
    }
    
    public static void setSwipeRefreshLayout(TopicController instance, TopicPullToZoomHeaderRefreshLayout swipeRefreshLayout) {
        // Writes topicSwipeRefreshLayout, the field read by getTopicSwipeRefreshLayout.
        instance.topicSwipeRefreshLayout = swipeRefreshLayout;
    }
}
