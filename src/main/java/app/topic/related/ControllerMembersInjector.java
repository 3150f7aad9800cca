/*
 * Static setters that write injected values straight into RelatedTopicsController's activity,
 * adapter, pageId and info fields. TopicComponent calls them after it obtains each value. The
 * class declares only static methods, so no instance is ever needed.
 */
package app.topic.related;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.topic.model.TopicInfo.RelatedTopicsInfo;

import dagger.MembersInjector;

public abstract class ControllerMembersInjector implements MembersInjector<RelatedTopicsController> {
    public static void injectActivity(RelatedTopicsController $this, TopicActivity topicActivity) {
        $this.activity = topicActivity;
    }

    public static void injectAdapter(RelatedTopicsController $this, MultiTypeAdapter multiTypeAdapter) {
        $this.adapter = multiTypeAdapter;
    }

    /**
     * TopicComponent passes the dependency's topic name here, so pageId ends up holding that name.
     */
    public static void injectPageId(RelatedTopicsController $this, String pageId) {
        $this.pageId = pageId;
    }

    public static void injectModel(RelatedTopicsController $this, RelatedTopicsInfo relatedTopicsInfo) {
        $this.info = relatedTopicsInfo;
    }
}
