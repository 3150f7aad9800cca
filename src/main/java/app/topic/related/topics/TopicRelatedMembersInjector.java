/*
 * Static setters that write the activity, adapter, TopicGoodsInfo and topic name into
 * RelatedTopicsController's fields; DaggerTopicRelatedComponent calls them one by one from its
 * injectMembers.
 */
package app.topic.related.topics;

import app.topic.model.TopicGoodsInfo;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.MembersInjector;

public final class TopicRelatedMembersInjector implements MembersInjector<RelatedTopicsController> {

    /**
     * A call here leaves every field of the controller as it was.
     */
    @Override
    public void injectMembers(RelatedTopicsController relatedTopicsController) {
        // Members are set through the static inject methods below.
    }

    public static void injectActivity(RelatedTopicsController relatedTopicsController, TopicActivity topicActivity) {
        relatedTopicsController.activity = topicActivity;
    }

    public static void injectAdapter(RelatedTopicsController relatedTopicsController, MultiTypeAdapter multiTypeAdapter) {
        relatedTopicsController.adapter = multiTypeAdapter;
    }

    public static void injectController(RelatedTopicsController relatedTopicsController, TopicGoodsInfo topicGoodsInfo) {
        relatedTopicsController.info = topicGoodsInfo;
    }

    /**
     * The value the component passes is the dependency's topic name, stored under pageId.
     */
    public static void injectTopicId(RelatedTopicsController relatedTopicsController, String pid) {
        relatedTopicsController.pageId = pid;
    }
}
