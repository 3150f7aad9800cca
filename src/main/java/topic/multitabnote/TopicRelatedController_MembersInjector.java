/*
 * Static setters that write the controller's public fields directly. injectController in the
 * component calls all four of them.
 */
package topic.multitabnote;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;

import app.topic.model.TopicInfo.RelatedTopicsAltInfo;

public final class TopicRelatedController_MembersInjector {
    /**
     * There are no null checks here. A null value is stored as is and only surfaces later, when
     * the controller's getter for that field throws.
     */
    public static void setActivity(TopicRelatedController instance, TopicActivity activity) {
        instance.activity = activity;
    }

    public static void setAdapter(TopicRelatedController instance, TopicViewPagerAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setPageId(TopicRelatedController instance, String pageId) {
        instance.pageId = pageId;
    }

    public static void setInfo(TopicRelatedController instance, RelatedTopicsAltInfo info) {
        instance.info = info;
    }
}
