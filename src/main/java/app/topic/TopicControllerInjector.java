/*
 * Sets the topic page controller's dependencies one at a time. Each static method writes one
 * public field of the given controller without checking it, so a null is stored as given and a
 * second call replaces the first value. All of them must run before the controller's onAttach,
 * which reads the activity, repository, page id and subjects straight away.
 */
package app.topic;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import app.topic.model.TopicInfo;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/**
 * Sets the topic page controller's injected fields, as TopicComponentImpl calls them.
 */
public final class TopicControllerInjector {
    private TopicControllerInjector() {
    }

    public static void injectTopicRepo(TopicController instance, TopicRepo topicRepo) {
        instance.topicRepo = topicRepo;
    }

    public static void injectActivity(TopicController instance, TopicActivity activity) {
        instance.activity = activity;
    }

    /**
     * This one page id both loads the base info and tags the join button's tracking.
     */
    public static void injectPageId(TopicController instance, String pageId) {
        instance.pageId = pageId;
    }

    public static void injectTopicBaseInfoSubject(TopicController instance, PublishSubject<TopicInfo> subject) {
        instance.topicBaseInfoSubject = subject;
    }

    public static void injectTopicPluginInfoSubject(TopicController instance, PublishSubject<TopicInfo> subject) {
        instance.topicPluginInfoSubject = subject;
    }

    public static void injectTopicAnimSubject(TopicController instance, PublishSubject<Unit> subject) {
        instance.topicAnimSubject = subject;
    }

    public static void injectShowNoteDividerSubject(TopicController instance, PublishSubject<Boolean> subject) {
        instance.showNoteDividerSubject = subject;
    }
}
