package topic.notelist.controller;

import com.lorvodex.matrix.v2.topic.notelist.itembinder.topicnoteitem.TopicNoteItemBinder;

import feed.notecard.base.BinderLinkedComponent;

/**
 * The topic note list's row node: holds the note card binder that the list's adapter draws its
 * rows with, and the controller that handles the rows' clicks.
 */
public final class TopicNoteItemLinker extends BinderLinkedComponent<TopicNoteItemBinder, TopicNoteListController,
        TopicNoteItemLinker, TopicNoteBuilder.TopicNoteComponent> {

    public TopicNoteItemLinker(TopicNoteItemBinder binder, TopicNoteListController controller,
                                TopicNoteBuilder.TopicNoteComponent component) {
        super(binder, controller, component);
    }
}
