/*
 * Static field setters for TopicRelatedTopicsController.
 * DaggerTopicRelatedComponent.injectController calls them in the order activity, adapter, header
 * info, topic name. They write the controller's fields directly, so those fields must remain
 * accessible from this package.
 */
package matrix.topic.relatedtopic;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.topic.model.TopicPoiInfo;

import dagger.MembersInjector;

public final class ControllerMembersInjector {
    public static void injectActivity(TopicRelatedTopicsController topicRelatedTopicsController, TopicActivity topicActivity) {
        topicRelatedTopicsController.activity = topicActivity;
    }

    public static void injectAdapter(TopicRelatedTopicsController topicRelatedTopicsController, MultiTypeAdapter multiTypeAdapter) {
        topicRelatedTopicsController.adapter = multiTypeAdapter;
    }

    /**
     * The topic name read from the component dependency is what lands in pageId.
     */
    public static void injectId(TopicRelatedTopicsController topicRelatedTopicsController, String topicName) {
        topicRelatedTopicsController.pageId = topicName;
    }

    public static void injectHeaderInfo(TopicRelatedTopicsController topicRelatedTopicsController, TopicPoiInfo topicPoiInfo) {
        topicRelatedTopicsController.info = topicPoiInfo;
    }
}
