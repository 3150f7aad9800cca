/*
 * Static setters that the component uses to write dependencies straight into fields of
 * TopicRelatedTopicsController. None of them checks for null; the component checks its values
 * beforehand.
 */
package topic.relatedtopic;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.topic.model.TopicMovieInfo;

public final class TopicRelatedMembersInjector {
    public static void injectActivity(TopicRelatedTopicsController topicRelatedTopicsController, TopicActivity activity) {
        topicRelatedTopicsController.activity = activity;
    }

    public static void injectAdapter(TopicRelatedTopicsController topicRelatedTopicsController, MultiTypeAdapter adapter) {
        topicRelatedTopicsController.adapter = adapter;
    }

    /**
     * The value is stored in pageId. The component passes the dependency's getTopicName() result
     * here.
     */
    public static void injectTopicId(TopicRelatedTopicsController topicRelatedTopicsController, String pageId) {
        topicRelatedTopicsController.pageId = pageId;
    }

    public static void injectDataHolder(TopicRelatedTopicsController topicRelatedTopicsController, TopicMovieInfo dataHolder) {
        topicRelatedTopicsController.info = dataHolder;
    }

}
