/*
 * Static field setters that the component uses to fill a TopicController before it attaches. Each
 * setter only assigns its argument to the matching public field and has no null check of its own.
 * The component checks the dependency-sourced values before calling these setters, and calling one
 * again simply overwrites the earlier value.
 */
package app.topic.header;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import app.topic.model.TopicInfo;

public final class TopicController_MembersInjector {
    public static void setActivity(TopicController topicController, TopicActivity topicActivity) {
        topicController.activity = topicActivity;
    }

    public static void setTopicRepo(TopicController topicController, TopicRepo topicRepo) {
        topicController.topicRepo = topicRepo;
    }

    public static void setPageId(TopicController topicController, String pageId) {
        topicController.pageId = pageId;
    }

    public static void setTopicBaseInfoSubject(TopicController topicController, io.reactivex.subjects.PublishSubject<TopicInfo> publishSubject) {
        topicController.topicBaseInfoSubject = publishSubject;
    }

    public static void setTotalUserCountSubject(TopicController topicController, io.reactivex.subjects.PublishSubject<Long> publishSubject) {
        topicController.totalUserCountSubject = publishSubject;
    }
}
