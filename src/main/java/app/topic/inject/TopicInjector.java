/*
 * Static setters that write the activity, adapter, page id and info straight into
 * TopicController's public fields. DaggerTopicComponent.injectTopic calls them, and the
 * controller's getters and bindContent throw for any field still null.
 */
package app.topic.inject;

import app.topic.model.TopicInfo;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.MembersInjector;

public final class TopicInjector {
    public static void setActivity(TopicController topicController, TopicActivity topicActivity) {
        topicController.activity = topicActivity;
    }

    public static void setAdapter(TopicController topicController, MultiTypeAdapter multiTypeAdapter) {
        topicController.adapter = multiTypeAdapter;
    }

    public static void setPageId(TopicController topicController, String pageId) {
        topicController.pageId = pageId;
    }

    public static void setInfo(TopicController topicController, TopicInfo.RelatedTopicsAltInfo relatedTopicsAltInfo) {
        topicController.info = relatedTopicsAltInfo;
    }
}
