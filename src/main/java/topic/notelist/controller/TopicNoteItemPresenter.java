package topic.notelist.controller;

import com.lorvodex.matrix.v2.topic.notelist.itembinder.topicnoteitem.TopicNoteItemBinder;

import feed.notecard.base.BinderOnlyComponent;
import io.reactivex.Observable;

/**
 * The note rows' clicks as the binder emits them: a tap on the card or on its like button, with the
 * row's position and note.
 */
public final class TopicNoteItemPresenter extends BinderOnlyComponent<TopicNoteItemBinder> {

    public TopicNoteItemPresenter(TopicNoteItemBinder binder) {
        super(binder);
    }

    public Observable<TopicNoteItemBinder.NoteClickInfo> noteClicks() {
        return getBinder().getClickSubject();
    }
}
