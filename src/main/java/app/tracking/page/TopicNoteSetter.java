package app.tracking.page;

import app.topic.model.TopicPlugin;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.ActionType;
import tracker.model.FloatPairBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Topic-note counterpart of NoteInfoSetter. It sends the note id and converted type but no user
 * id, since none is read from TopicPlugin.NoteItem.
 */
public final class TopicNoteSetter extends Lambda implements Function1 {

    public final TopicPlugin.NoteItem topicNoteInfo;

    public TopicNoteSetter(String str, TopicPlugin.NoteItem noteItem, ActionType actionType) {
        super(1);
        this.topicNoteInfo = noteItem;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.topicNoteInfo.getId());
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.topicNoteInfo.getType()));
    }
}
