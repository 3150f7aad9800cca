/*
 * Assigns each injectable field of TopicController directly.
 * TopicDaggerComponent.injectTopicController calls these static setters one by one after attaching
 * the presenter. injectMembers has an empty body, so controller fields get their values only
 * through the static setters.
 */
package matrix.topic.noteinfo;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;
import com.lorvodex.widgets.XYTabLayout;

import app.topic.model.TopicInfo;
import dagger.MembersInjector;

public final class TopicInjector implements MembersInjector<TopicController> {
    @Override
    public void injectMembers(TopicController instance) {
    }

    public static void injectActivity(TopicController instance, TopicActivity activity) {
        // Each setter overwrites the field without a null check. Null checks happen in the
        // component before these calls.
        instance.activity = activity;
    }

    public static void injectAdapter(TopicController instance, TopicViewPagerAdapter adapter) {
        instance.adapter = adapter;
    }


    public static void injectTabLayout(TopicController instance, XYTabLayout tabLayout) {
        instance.xyTabLayout = tabLayout;
    }

    public static void injectPageId(TopicController instance, String pageId) {
        // Receives the topic id from the component, which the controller then uses as its page id
        // when tracking.
        instance.pageId = pageId;
    }

    public static void injectTopicInfo(TopicController instance, TopicInfo topicInfo) {
        instance.topicInfo = topicInfo;
    }

    public static void injectNoteDividerSubject(TopicController instance, io.reactivex.subjects.PublishSubject<Boolean> noteDividerSubject) {
        // The subject instance is shared with the parent dependency, so the controller listens on
        // the same stream that other parts emit to.
        instance.showNoteDividerSubject = noteDividerSubject;
    }
}
