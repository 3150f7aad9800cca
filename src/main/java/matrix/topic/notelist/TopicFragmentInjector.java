/*
 * Static setters that TopicComponentImpl.injectTopicFragment uses to fill a TopicFragment's public
 * fields, one field per method. They store the given reference as is, with no null check. The
 * component null-checks dependency values before calling them, and its providers never return
 * null.
 */
package matrix.topic.notelist;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.MembersInjector;
import kotlin.Unit;
import app.topic.model.TopicTitle;
import io.reactivex.subjects.PublishSubject;

public final class TopicFragmentInjector {
    public static void setActivity(TopicFragment topicFragment, TopicActivity topicActivity) {
        topicFragment.activity = topicActivity;
    }

    public static void setRepo(TopicFragment topicFragment, TopicRepo topicRepo) {
        topicFragment.repo = topicRepo;
    }

    public static void setAdapter(TopicFragment topicFragment, MultiTypeAdapter multiTypeAdapter) {
        topicFragment.adapter = multiTypeAdapter;
    }

    public static void setPageId(TopicFragment topicFragment, String pageId) {
        topicFragment.pageId = pageId;
    }

    public static void setDisplayTitle(TopicFragment topicFragment, TopicTitle topicTitle) {
        topicFragment.displayTitle = topicTitle;
    }

    public static void setTopicAnimSubject(TopicFragment topicFragment, PublishSubject<Unit> publishSubject) {
        topicFragment.topicAnimSubject = publishSubject;
    }

    /**
     * The id lasts only until loadFirstPage clears the field.
     */
    public static void setPinNoteId(TopicFragment topicFragment, String pinNoteId) {
        topicFragment.pinNoteId = pinNoteId;
    }

    public static void setTotalUserCountSubject(TopicFragment topicFragment, PublishSubject<Long> publishSubject) {
        topicFragment.totalUserCountSubject = publishSubject;
    }
}
