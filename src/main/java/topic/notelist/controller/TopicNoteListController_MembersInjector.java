/*
 * Static setters that each write one public field of a TopicNoteListController; the component
 * calls them after creating the controller. No setter checks its value, so a null is stored as
 * given. A setter that is not called leaves its field null until a click path reads it.
 */
package topic.notelist.controller;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.topic.model.TopicTitle;

/** Sets the note rows' controller fields, as TopicNoteComponentImpl calls them. */
public final class TopicNoteListController_MembersInjector {
    /**
     * Holds only static methods, so it is never instantiated.
     */
    private TopicNoteListController_MembersInjector() {
    }

    public static void setTopicRepo(TopicNoteListController instance, TopicRepo topicRepo) {
        instance.topicRepo = topicRepo;
    }

    public static void setActivity(TopicNoteListController instance, TopicActivity activity) {
        instance.activity = activity;
    }

    public static void setAdapter(TopicNoteListController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setPageId(TopicNoteListController instance, String pageId) {
        instance.pageId = pageId;
    }

    public static void setDisplayTitle(TopicNoteListController instance, TopicTitle displayTitle) {
        instance.displayTitle = displayTitle;
    }
}
