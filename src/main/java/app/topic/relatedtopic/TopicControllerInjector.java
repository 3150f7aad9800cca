/*
 * Static setters that write TopicController's public fields directly;
 * TopicPageComponent.injectMembers calls them, and they add no checks, since the component and the
 * providers reject nulls before these are reached.
 */
package app.topic.relatedtopic;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.topic.model.filter.TopicFilterInfo;

public final class TopicControllerInjector {
    public static void injectActivity(TopicController topicController, TopicActivity topicActivity) {
        topicController.activity = topicActivity;
    }

    public static void injectAdapter(TopicController topicController, MultiTypeAdapter multiTypeAdapter) {
        topicController.adapter = multiTypeAdapter;
    }

    public static void injectPageId(TopicController topicController, String pageId) {
        topicController.pageId = pageId;
    }

    public static void injectInfo(TopicController topicController, TopicFilterInfo filterInfo) {
        topicController.info = filterInfo;
    }
}
